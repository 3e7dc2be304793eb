/*
 * Drives a phone-number password reset screen used both for forgotten and for changed passwords.
 * On creation it gets an app token, either from the application or by request, and downloads an
 * image captcha with it on a background thread. Once the user has entered a six-character image
 * code and a valid phone number, sendCode asks the server for an SMS or voice code, and startTime
 * runs a 60-second countdown on a Timer thread whose ticks reach the UI through handler. The next
 * button calls getVerify, which checks the SMS code with the server and on success opens the
 * change-password page with the phone and code. The countdown state in count and timer is shared
 * between the timer thread, the handler and the error paths that cancel it.
 */
package com.dorderex.fragment.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_register_ed_number)
    EditText fRegisterEdNumber;
    @Bind(R.id.f_register_ib_clear)
    ImageButton fRegisterIbClear;
    @Bind(R.id.f_register_ed_image_code)
    EditText fRegisterEdImageCode;
    @Bind(R.id.f_register_image_code)
    ImageView fRegisterImageCode;
    @Bind(R.id.f_register_ed_code)
    EditText fRegisterEdCode;
    @Bind(R.id.f_register_bu_code)
    Button fRegisterBuCode;
    @Bind(R.id.f_register_bu_next)
    Button fRegisterBuNext;
    @Bind(R.id.f_register_tx_error)
    TextView fRegisterTxError;
    @Bind(R.id.f_register_bar_code)
    ProgressBar fRegisterBarCode;
    /**
     * Seconds left in the SMS countdown; written on the timer thread by startTime's task and read
     * by handler to label the send button.
     */
    private int count;
    /**
     * The running countdown, or null before the first startTime. The error paths and onDestroyView
     * cancel it so that its ticks stop.
     */
    private Timer timer;
    /**
     * Message codes for handler: MSG_ERROR hides the voice-code link, MSG_START_TIME relabels the
     * send button from count, and MSG_START_TIME_ERROR restores the button to its sendable state.
     */
    private final int MSG_ERROR = 0;            //隐藏语音验证码
    private final int MSG_ERROR_START = 1;
    private final int MSG_START_TIME = 2;       //显示倒计时
    private final int MSG_START_TIME_ERROR = 3; //重置界面

    /**
     * App token for the captcha image URL; set from the application in initRequest or replaced by
     * getToken's response.
     */
    String token;
    /**
     * Last digits-only text accepted in the image-captcha field; used to undo an edit that adds a
     * non-digit.
     */
    String fRegisterEdImageCodestr;             //图形验证码
    /**
     * Same role as the field above, for the SMS-code field.
     */
    String afterTextChanged;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_change_layout, container, false);
        // Views must be bound before the three init calls below, since each of them dereferences
        // the bound fields.
        ButterKnife.bind(this, view);
        initRequest();
        initData();
        initListener();
        return view;
    }

    /**
     * 请求token
     */
    private void initRequest() {
        // Also reached when the captcha image is tapped, so a tap reloads the image with the
        // application's token. An empty or null token goes through getToken instead, which calls
        // getEdcode itself once it has a token.
        token = BaseApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            getToken();
        } else {
            getEdcode(token);
        }
    }

    /**
     * 设置监听
     */
    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fRegisterIbClear.setOnClickListener(this);
        fRegisterImageCode.setOnClickListener(this);
        fRegisterBuCode.setOnClickListener(this);
        fRegisterBuNext.setOnClickListener(this);
        fRegisterTxError.setOnClickListener(this);
        // Next starts unclickable; sendCode or the clear button makes it clickable.
        fRegisterBuNext.setClickable(false);
        fRegisterEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the field digits only: a non-empty text that fails the pattern is replaced
                // by the last accepted value. For example, with "12" stored, typing "a" gives
                // "12a", which is rewritten to "12"; that setText fires this watcher again, where
                // "12" matches and is stored again.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().matches("[0-9]+")) {
                        afterTextChanged = s.toString();
                    } else {
                        fRegisterEdCode.setText(afterTextChanged);
                    }
                } else {
                    // Clearing the field resets the stored value, so a later rollback restores an
                    // empty field rather than older digits.
                    afterTextChanged = "";
                }
            }
        });
        fRegisterEdImageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same digits-only rollback as the SMS-code watcher above, with its own stored
                // value.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().matches("[0-9]+")) {
                        fRegisterEdImageCodestr = s.toString();
                    } else {
                        fRegisterEdImageCode.setText(fRegisterEdImageCodestr);
                    }
                } else {
                    fRegisterEdImageCodestr = "";
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing flag reads as false, so a bundle without it opens change-password mode.
            // With no bundle at all neither branch runs, and the header text and the number
            // field's enabled state stay as the layout sets them.
            boolean flag = bundle.getBoolean("flag");
            if (flag) {
                fRegisterEdNumber.setEnabled(true);
                headTxName.setText("忘记密码");
            } else {//修改密码
                // Change-password mode prefills the stored phone, or an empty string if none was
                // saved, and locks the field so the code goes to that number.
                String phoneStr = PrefeUtil.getString(getContext(), "phone", "");
                fRegisterEdNumber.setText(phoneStr);
                fRegisterEdNumber.setEnabled(false);
                headTxName.setText("修改密码");
            }
        }

        fRegisterEdNumber.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the trimmed text decides the clear button, so a field holding only spaces
                // keeps it hidden.
                String fRegisterEdNumberStr = fRegisterEdNumber.getText().toString().trim();
                editStart = fRegisterEdNumber.getSelectionStart();
                editEnd = fRegisterEdNumber.getSelectionEnd();
                if (fRegisterEdNumberStr.length() > 0) {
                    fRegisterIbClear.setVisibility(View.VISIBLE);
                } else {
                    fRegisterIbClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.heab_im_return:
                popToBack("", null);
                // Leaves the page, then hides the soft keyboard through the clicked view.
                Utils.HideKeyboard(v);
                break;
            case R.id.f_register_ib_clear:
                // Clearing the number also makes the next button clickable again with its normal
                // background.
                fRegisterEdNumber.setText("");
                fRegisterIbClear.setVisibility(View.INVISIBLE);
                fRegisterBuNext.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                fRegisterBuNext.setClickable(true);
                break;
            case R.id.f_register_image_code:
                initRequest();
                break;
            case R.id.f_register_bu_code:
                // The image code must be exactly six characters before the phone is checked. For
                // example, "12345" gets the image-code hint, while "123456" with an invalid phone
                // gets the phone hint. Only when both pass is an SMS code (type 1) requested.
                if((fRegisterEdImageCode.getText().length()==6)){
                    if ((Utils.isMobileNO(fRegisterEdNumber.getText().toString())) == true) {
                        sendCode(1);
                    } else {
                        hintMsg("手机号码填写不正确请核对手机号码！");
                    }
                }else {
                    hintMsg("图形验证码填写不正确！");
                }
                break;
            case R.id.f_register_bu_next:
                // Hides the keyboard before posting the verification request.
                hintKbTwo();
                getVerify();
                break;
            case R.id.f_register_tx_error:
                // The voice link, shown by the countdown at 30 seconds, requests a voice code
                // (type 2) with the same form values.
                sendCode(2);
                break;
        }
    }

    /**
     * 发送验证码，1为短信，2为语音
     */
    private void sendCode(final int sendTpye) {
        // Without a network only a toast is shown, and no button state changes.
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
        } else {
            PostRequest<String> postRequest = new PostRequest<>("https://mapi.example/captcha/sendSmsCaptcha", String.class, new OnVolleyResponseListener<String>() {
                @Override
                public void onError(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    if (null != timer) {
                        timer.cancel();
                    }
                    showToast("网络异常！");
                    handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonData = new JSONObject(response);
                        // optInt yields 0 when errCode is absent, so a JSON body without it counts
                        // as success.
                        int errCode = jsonData.optInt("errCode");
                        String errMsg = jsonData.optString("errMsg");
                        if (errCode == 0) {// 请求数据成功执行以下代码
                            // Only the SMS path starts the 60-second countdown; a voice success
                            // shows a waiting toast and starts no countdown.
                            if (sendTpye == 1) {
                                showToast("验证码发送成功");
                                startTime();
                            } else if (sendTpye == 2) {
                                showToast("请等待语音码验证");
                            }
                        } else {// code为错误代码时执行以下代码
                            // The server's errMsg is shown when present; an empty one falls back
                            // to the generic network message.
                            if ((errMsg != null) && (!"".equals(errMsg))) {
                                showToast(errMsg);
                            } else {
                                showToast("网络异常！");
                            }
                            if (null != timer) {
                                timer.cancel();
                            }
                            handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                        }
                    } catch (JSONException e) {
                        showToast("网络异常！");
                        if (null != timer) {
                            timer.cancel();
                        }
                        handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                    }
                }
            });
            postRequest.setIsParseJson(false);
            HashMap<String, String> params = new HashMap<String, String>();
            // Reads the application's token, not the fragment's token field that getToken fills.
            params.put("APPTOKEN", BaseApplication.getToken());
            //如果已经登录就是修改密码，没有登陆就是忘记密码
            if (BaseApplication.isLogin()) {
                params.put("action", "modifyPassword");
            } else {
                params.put("action", "forgotPass");
            }
            // Both fields are sent trimmed. smsType follows sendTpye, and any value other than 1
            // or 2 adds no smsType.
            params.put("imageCaptcha", fRegisterEdImageCode.getText().toString().trim());
            params.put("mobile", fRegisterEdNumber.getText().toString().trim());
            if (sendTpye == 1) {
                params.put("smsType", "sms");
            } else if (sendTpye == 2) {
                params.put("smsType", "voice");
            }
            postRequest.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(postRequest, "");
            // The buttons change as soon as the request is queued, before any reply arrives: the
            // send button is locked in its pressed look, which the error paths undo, and next
            // becomes clickable.
            fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_press);
            fRegisterBuCode.setClickable(false);
            fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);
            fRegisterBuNext.setClickable(true);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; the timer thread uses it to reach the views. Each case checks its view for
     * null because a message can arrive after onDestroyView has unbound the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ERROR:
                    if (fRegisterTxError != null) {
                        fRegisterTxError.setVisibility(View.GONE);
                    }
                    break;
                case MSG_START_TIME:
                    if (fRegisterBuCode != null && null != fRegisterBuCode) {
                        // Shows the remaining seconds. When count has reached 0, the same message
                        // restores the normal label and makes the button clickable.
                        fRegisterBuCode.setText(count + "s后重新发送");
                        if (count == 0) {
                            fRegisterBuCode.setClickable(true);
                            fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                            fRegisterBuCode.setText("发送验证码");
                        }
                    }
                    break;
                case MSG_START_TIME_ERROR://重置按钮状态
                    if (fRegisterBuCode != null) {
                        fRegisterBuCode.setClickable(true);
                        fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                        fRegisterBuCode.setText("发送验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void getToken() {
        // Requests a fresh app token with an empty parameter map and stores it only in the
        // fragment's token field. It then goes straight to loading the captcha image with that
        // token.
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.example/rule/getAppToken", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    token = jsonData.optString("APPTOKEN");
                    LogUtils.e("zhang.san", "json   :" + jsonData.toString());
                    getEdcode(token);
                } catch (JSONException e) {
                    showToast("网络异常！");
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");
    }

    /**
     * 提示信息
     */
    private void hintMsg(String msg) {
        // Hides the voice link at once, shows the message as a toast, and hides the link again
        // 2000 ms later through MSG_ERROR.
        fRegisterTxError.setVisibility(View.GONE);
        showToast(msg);
        handler.sendEmptyMessageDelayed(MSG_ERROR, 2000);
    }

    public void startTime() {
        // Each call makes a new Timer and sets count to 60. The task runs immediately and then
        // every 1000 ms on the timer's own thread.
        timer = new Timer();
        count = 60;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick lowers count by one and posts MSG_START_TIME. Trace: the tick at 0 s
                // shows 59. The tick at 29 s reaches 30 and shows the voice link on the UI thread,
                // since views may only be touched there. The tick at 59 s reaches 0 and the
                // handler restores the button. The tick at 60 s finds 0, cancels the timer and
                // posts one more 0.
                if (count > 0) {
                    --count;
                    if (count == 30) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fRegisterTxError.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    if (null != timer) {
                        timer.cancel();
                    }
                }
                handler.sendEmptyMessage(MSG_START_TIME);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before unbinding so no further ticks are scheduled; the handler's
        // null checks cover messages already queued. The fragment is then given to the leak
        // watcher, which expects it to be garbage collected.
        if (null != timer) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the page, and true is returned for every key code, including keys other than
        // back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    /**
     * 关闭软键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when the input method is active and the focused view still
        // has a window token.
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void getVerify() {
        // Sends the trimmed phone and SMS code together with the application's token.
        PostRequest<String> postRequest = new PostRequest<>("https://mapi.example/loginReg/doForgotPass", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.e("sendsms", response + "=====response==");
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    // On success the change-password page opens with the phone and code read from
                    // the fields again at reply time, untrimmed. A non-zero errCode shows errMsg,
                    // or the generic message when it is empty, and stays on this page.
                    if (errCode == 0) {// 请求数据成功执行以下代码
                        Bundle params = new Bundle();
                        params.putString("userName", fRegisterEdNumber.getText().toString()); // 手机号
                        params.putString("smsCaptcha", fRegisterEdCode.getText().toString()); // 验证码
                        openPage("changepassword", params, CoreAnim.slide, true);

                    } else {// code为错误代码时执行以下代码
                        if ((errMsg != null) && (!"".equals(errMsg))) {
                            showToast(errMsg);
                        } else {
                            showToast("网络异常！");
                        }
                    }
                } catch (JSONException e) {
                    showToast("网络异常！");
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("APPTOKEN", BaseApplication.getToken());
        params.put("userName", fRegisterEdNumber.getText().toString().trim());
        params.put("smsCaptcha", fRegisterEdCode.getText().toString().trim());
        postRequest.setParams(params);
        VolleyManager.addRequest(postRequest, "");
    }

    /**
     * 获取验证码
     */
    public void getEdcode(final String token) {
        // Without a network the progress bar is hidden and nothing is loaded.
        if (!NetUtil.hasNetwork(getContext())) {
            fRegisterBarCode.setVisibility(View.GONE);
            showToast("网络异常！");
        } else {
            LogUtils.e("token", token);
            // 加载验证码图片
            fRegisterBarCode.setVisibility(View.VISIBLE);
            // The download and decode run on a new thread because network I/O may not run on the
            // main thread, and each result is posted back through runOnUiThread.
            new Thread() {
                public void run() {
                    try {
                        // The token is appended as the APPTOKEN query parameter, and the URL
                        // passes through the app's rewrite before it is opened.
                        URL url = new URL(com.dorderex.net.UrlInterface.rewrite("https://mapi.example/captcha/sendImageCaptcha" + "?APPTOKEN=" + token));
                        LogUtils.e("ChangeFragment", "url   :" + url);
                        final Bitmap pngBM = BitmapFactory.decodeStream(url.openStream());
                        //去做UI操作
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download can finish after onDestroyView has unbound the
                                // views, so each UI runnable gives up when the image view is null.
                                if (fRegisterImageCode == null) {
                                    return;
                                }
                                fRegisterImageCode.setVisibility(View.VISIBLE);
                                fRegisterBarCode.setVisibility(View.GONE);
                                fRegisterImageCode.setImageBitmap(pngBM);
                            }
                        });
                        LogUtils.e("token", token);
                    } catch (MalformedURLException e) {
                        // A malformed URL shows the retry image as the view's background along
                        // with a network toast, again only while the views are bound.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fRegisterImageCode == null) {
                                    return;
                                }
                                showToast("网络异常！");
                                fRegisterImageCode.setVisibility(View.VISIBLE);
                                fRegisterBarCode.setVisibility(View.GONE);
                                fRegisterImageCode.setBackgroundResource(R.mipmap.image_again);
                            }
                        });
                    } catch (IOException e) {
                        // A failed read is handled the same way as a malformed URL.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fRegisterImageCode == null) {
                                    return;
                                }
                                showToast("网络异常！");
                                fRegisterImageCode.setVisibility(View.VISIBLE);
                                fRegisterBarCode.setVisibility(View.GONE);
                                fRegisterImageCode.setBackgroundResource(R.mipmap.image_again);
                            }
                        });
                    }
                }
            }.start();
        }
    }
}
