/*
 * Runs the first registration step: it collects a phone number, an image captcha and an SMS code,
 * then hands the number and code to the password page. onCreateView binds the views and gets an
 * app token, either cached in BaseApplication or fetched by getToken. It then downloads the
 * captcha image on a worker thread. The send button validates input and calls sendCode, whose
 * success sets flg and starts a one-second Timer countdown; the timer thread posts messages to the
 * handler, which redraws the button on the main thread. The next button checks whether the number
 * is registered, then verifies the SMS code, then opens the next page.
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

/**
 * 注册
 */

public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message codes for the handler: MSG_ERROR hides the hint text, MSG_START_TIME redraws the
     * countdown from count, and MSG_START_TIME_ERROR gives back the send button after a failed
     * send.
     */
    private final int MSG_ERROR = 0;
    private final int MSG_ERROR_START = 1;
    private final int MSG_START_TIME = 2;
    private final int MSG_START_TIME_ERROR = 3;
    private final String TAG = "RegisterFragment";
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;// 返回
    @Bind(R.id.head_tx_name)
    TextView headTxName;// 名称
    @Bind(R.id.f_register_ed_number)
    EditText fRegisterEdNumber;// 输入电话号码
    @Bind(R.id.f_register_ib_clear)
    ImageButton fRegisterIbClear;// 清除电话号码
    @Bind(R.id.f_register_image_code)
    ImageView fRegisterImageCode;// 图片验证码
    @Bind(R.id.f_register_ed_image_code)
    EditText fRegisterEdImageCode;// 图片验证码输入框
    @Bind(R.id.f_register_bu_code)
    Button fRegisterBuCode;// 获取验证码
    @Bind(R.id.f_register_ed_code)
    EditText fRegisterEdCode; // 验证码输入框
    @Bind(R.id.f_register_bu_next)
    Button fRegisterBuNext; // 下一步
    @Bind(R.id.f_register_bar_code)
    ProgressBar fRegisterBarCode; // 图片验证码加载进度
    /**
     * Hint text that is revealed when the countdown reaches 30 seconds; tapping it requests a
     * voice code through sendCode(2).
     */
    @Bind(R.id.f_register_tx_error)
    TextView fRegisterTxError;
    /**
     * Seconds left in the countdown. The Timer thread writes it and the handler reads it on the
     * main thread to build the button label.
     */
    private int count;
    /**
     * Created by each startTime call and cancelled on a failed send, when the countdown has run
     * out, and in onDestroyView.
     */
    private Timer timer;
    /**
     * Only the captcha image download receives this field; sendCode, getVerify and checkUserExists
     * read the token from BaseApplication instead.
     */
    String token;
    /**
     * Last digits-only value accepted in the SMS code field and in the image captcha field; the
     * watchers in initListener restore it when an edit adds a non-digit.
     */
    String afterTextChanged, fRegisterEdImageCodestr;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_register_layout, container, false);
        // Binding must come before the three init calls, because each of them touches the bound
        // views.
        ButterKnife.bind(this, view);
        // Starts the token and captcha loading first; initData and initListener then both add
        // watchers to the SMS code field, and both stay active.
        initRequest();
        initData();
        initListener();
        return view;
    }

    /**
     * A Handler made without a Looper uses the looper of the thread that builds the fragment, so
     * timer ticks sent from the background are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After onDestroyView, ButterKnife.unbind sets the bound views to null. Messages still
            // queued, such as a delayed MSG_ERROR or a last timer tick, stop here instead of
            // touching a null view.
            if (fRegisterBuCode == null) {
                return;
            }
            switch (msg.what) {
                // 隐藏提示
                case MSG_ERROR:
                    fRegisterTxError.setVisibility(View.INVISIBLE);
                    break;
                case MSG_START_TIME:
                    // With count at 59 the label shows 59 seconds left. When a tick brings count
                    // to 0, the label is replaced by the send text and the button can be clicked
                    // again.
                    fRegisterBuCode.setText(count + "s后重新发送");
                    if (count == 0) {
                        fRegisterBuCode.setClickable(true);
                        fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                        fRegisterBuCode.setText("发送验证码");
                    }
                    break;
                case MSG_START_TIME_ERROR:
                    fRegisterBuCode.setClickable(true);
                    fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                    fRegisterBuCode.setText("发送验证码");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 初始化请求数据
     */
    private void initRequest() {
        BaseApplication.getInstance();
        // TextUtils.isEmpty treats null and "" alike, so a missing token goes through getToken.
        // Both branches end in getEdcode.
        token = BaseApplication.getToken();
        if (TextUtils.isEmpty(token)) {
            getToken();
        } else {
            getEdcode(token);
        }
    }

    /**
     * 获取token
     */
    private void getToken() {
        // Posts an empty parameter map and reads APPTOKEN from the JSON reply into the token
        // field. optString gives "" when the key is absent, and that empty value is still passed
        // to getEdcode.
        PostRequest<String> postRequest = new PostRequest<>("https://api.service.example/rule/getAppToken", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    jsonData.optInt("errCode");
                    jsonData.optString("errMsg");
                    token = jsonData.optString("APPTOKEN");
                    LogUtils.e(TAG, "json   :" + jsonData.toString());
                    getEdcode(token);

                } catch (JSONException e) {
                    showToast("网络异常！");
                }
            }
        });
        // The listener receives the raw body as a String and parses it with JSONObject itself.
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();

        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");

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
        // This must follow setOnClickListener, because Android's setOnClickListener turns
        // clickable back on. The next button stays inert until the watchers in initData find all
        // three fields non-empty.
        fRegisterBuNext.setClickable(false);
        fRegisterTxError.setOnClickListener(this);
        // Keeps the SMS code digits-only by rolling back any edit that fails the regex. Example:
        // with "12" stored, typing "a" gives "12a", which is rejected, so setText("12") runs and
        // the watcher fires again with "12". If the first character is not a digit, the stored
        // value is still null and setText(null) empties the field.
        fRegisterEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field resets the stored value to "", so the next rollback clears the
                // field instead of restoring old digits.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().matches("[0-9]+")) {
                        afterTextChanged = s.toString();
                    } else {
                        fRegisterEdCode.setText(afterTextChanged);
                    }
                } else {
                    afterTextChanged = "";
                }
            }
        });
        // Same digits-only rollback for the image captcha field, using fRegisterEdImageCodestr as
        // the last accepted value.
        fRegisterEdImageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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

    private void initData() {
        headTxName.setText("注册");

        //edittext 输入监听
        fRegisterEdNumber.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;// 监听前的文本
            private int editStart;// 光标开始位置
            private int editEnd;// 光标结束位置

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String fRegisterEdNumberStr = fRegisterEdNumber.getText().toString().trim();
                String imageCodeStr = fRegisterEdImageCode.getText().toString().trim();
                String edCodeStr = fRegisterEdCode.getText().toString().trim();
                // The clear button is only shown here; it is hidden by the clear click case in
                // onClick.
                if (fRegisterEdNumberStr.length() > 0) {
                    fRegisterIbClear.setVisibility(View.VISIBLE);
                }
                // Next is enabled only when the phone, image captcha and SMS code are all
                // non-empty after trimming. Edits to the image captcha field alone do not run this
                // check; it takes effect at the next edit of the phone or SMS code field.
                if (fRegisterEdNumberStr.length() > 0 && imageCodeStr.length() > 0 && edCodeStr.length() > 0) {
                    fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);
                    fRegisterBuNext.setClickable(true);
                } else {
                    fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                    fRegisterBuNext.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Second watcher on the SMS code field, in addition to the digit filter. onTextChanged
        // runs before afterTextChanged, and a rollback's setText triggers another pass that
        // recomputes the state.
        fRegisterEdCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String fRegisterEdNumberStr = fRegisterEdNumber.getText().toString().trim();
                String imageCodeStr = fRegisterEdImageCode.getText().toString().trim();
                String edCodeStr = fRegisterEdCode.getText().toString().trim();
                if (fRegisterEdNumberStr.length() > 0 && imageCodeStr.length() > 0 && edCodeStr.length() > 0) {
                    fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);
                    fRegisterBuNext.setClickable(true);
                } else {
                    fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                    fRegisterBuNext.setClickable(false);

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
        // Passes the click to the analytics agent before the dispatch by view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.f_register_ib_clear: // 删除号码
                // setText("") fires the phone watcher, which disables next anyway; the lines below
                // also hide the clear button, which that watcher never does.
                fRegisterEdNumber.setText("");
                fRegisterIbClear.setVisibility(View.INVISIBLE);
                fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                fRegisterBuNext.setClickable(false);
                break;
            case R.id.f_register_bu_code:// 获取验证码
                // Checks run in order: phone empty, phone length 11, image captcha length 6 (empty
                // and wrong get separate messages), then Utils.isMobileNO. Example: a 10-character
                // number stops at the second check. Only when all pass is an SMS code requested.
                if (TextUtils.isEmpty(fRegisterEdNumber.getText().toString().trim())) {
                    showToast("请输入手机号！");
                } else if (fRegisterEdNumber.getText().length() != 11) {
                    showToast("请输入正确的手机号！");
                } else if (fRegisterEdImageCode.getText().length() != 6) {
                    if (TextUtils.isEmpty(fRegisterEdImageCode.getText().toString().trim())) {
                        showToast("请输入图形验证码");
                    } else {
                        showToast("请输入正确的图形验证码！");
                    }
                } else {
                    if (Utils.isMobileNO(fRegisterEdNumber.getText().toString())) {
                        sendCode(1);
                    } else {
                        showToast("请输入正确的手机号！");
                    }
                }
                break;
            case R.id.heab_im_return:
                popToBack("login", null);
                Utils.HideKeyboard(v);
                break;
            case R.id.f_register_bu_next: // 下一步
                // The chain of checks below only shows toasts. Whether checkUserExists runs is
                // decided separately by the flg condition that follows.
                String fRegisterEdNumberStr = fRegisterEdNumber.getText().toString().trim();
                String imageCodeStr = fRegisterEdImageCode.getText().toString().trim();
                String edCodeStr = fRegisterEdCode.getText().toString().trim();
                if (TextUtils.isEmpty(fRegisterEdNumber.getText().toString().trim())) {
                    showToast("请输入手机号！");
                } else if (fRegisterEdNumber.getText().length() != 11) {
                    showToast("请输入正确的手机号！");
                } else if (fRegisterEdImageCode.getText().length() != 6) {
                    if (TextUtils.isEmpty(fRegisterEdImageCode.getText().toString().trim())) {
                        showToast("请输入图形验证码");
                    } else {
                        showToast("请输入正确的图形验证码！");
                    }
                } else if (edCodeStr.length() != 6) {//提示短信不正确
                    if (TextUtils.isEmpty(edCodeStr)) {
                        showToast("请输入短信验证码");
                    } else {
                        showToast("请输入正确的短信验证码！");
                    }
                }

                // flg is true only after a send request has succeeded. The request then also needs
                // the three fields non-empty and an 11-character phone number; it hides the
                // keyboard first.
                if (flg && imageCodeStr.length() > 0 && edCodeStr.length() > 0 && fRegisterEdNumberStr.length() > 0) {

                    if (fRegisterEdNumber.getText().length() == 11) {
                        hintKbTwo();
                        checkUserExists();
                    } else {
                        showToast("请输入正确的手机号！");
                    }

                }
                if (!flg) {
                    showToast("短信验证码错误");
                }

                break;
            // Tapping the captcha image reruns initRequest, which fetches a token if none is
            // cached and then downloads a new image.
            case R.id.f_register_image_code:
                // 替换验证码
                initRequest();
                break;
            case R.id.f_register_tx_error:
                // Asks for a voice code; the hint text is only visible from the 30-second mark of
                // the countdown on.
                sendCode(2);
                break;
            default:
                break;
        }
    }

    /**
     * 发送短信验证码
     *
     * @param type 短信 语音
     */
    private void sendCode(final int type) {

        // type 1 requests an SMS code and starts the countdown on success; type 2 requests a voice
        // code and only shows a toast. Both success paths set flg.
        PostRequest<String> postRequest = new PostRequest<>("https://api.service.example/captcha/sendSmsCaptcha", String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                // Stops any running countdown, and the handler then restores the send button's
                // label, background and clickability.
                if (timer != null) {
                    timer.cancel();
                }
                showToast("网络异常！");
                handler.sendEmptyMessage(MSG_START_TIME_ERROR);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    if (errCode == 0) {
                        if (type == 1) {
                            showToast("验证码发送成功");
                            startTime();
                        } else if (type == 2) {
                            showToast("请等待语音码验证");
                        }

                        flg = true;

                    } else {

                        // optString returns "" rather than null for a missing key, so the empty
                        // check is what sends an absent message to the generic network toast.
                        if (errMsg != null && !"".equals(errMsg)) {
                            showToast(errMsg);
                        } else
                            showToast("网络异常！");
                        if (timer != null) {
                            timer.cancel();
                        }
                        handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                    }
                } catch (JSONException e) {
                    showToast("网络异常！");
                    if (timer != null) {
                        timer.cancel();
                    }
                    handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("APPTOKEN", BaseApplication.getToken());
        params.put("action", "reg");
        params.put("imageCaptcha", fRegisterEdImageCode.getText().toString().trim());
        params.put("mobile", fRegisterEdNumber.getText().toString().trim());
        // Any type other than 1 or 2 sends the request without smsType.
        if (type == 1) {
            params.put("smsType", "sms");
        } else if (type == 2) {
            params.put("smsType", "voice");
        }
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");

        // Runs right after the request is queued, so the button is disabled before any reply comes
        // back; the handler enables it again on failure or when the countdown ends.
        fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_press);
        fRegisterBuCode.setClickable(false);

    }

    /**
     * 错误提示
     */
    private void hintMsg(String msg) {
        fRegisterTxError.setVisibility(View.GONE);
        fRegisterTxError.setText(msg);
        // The handler receives MSG_ERROR 2000 ms later and sets the view INVISIBLE; its null check
        // covers a view destroyed in the meantime.
        handler.sendEmptyMessageDelayed(MSG_ERROR, 2000);
    }

    // 开始倒计时
    public void startTime() {

        // Starts at 60 and ticks on the Timer's own thread, first at once and then every 1000 ms.
        // The tick at 59 s takes count from 1 to 0 and resets the button. The next tick cancels
        // the timer but still posts MSG_START_TIME, which shows the reset label again.
        timer = new Timer();
        count = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (count > 0) {
                    count--;
                    // Views may only be touched on the UI thread, so revealing the hint text at 30
                    // seconds left goes through runOnUiThread.
                    if (count == 30) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fRegisterTxError.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                handler.sendEmptyMessage(MSG_START_TIME);
            }
        }, 0, 1000);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops new ticks; messages already queued are absorbed by the handler's
        // null check after unbind.
        if (timer != null) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        // Registers the fragment with LeakCanary so that it is reported if it is still reachable
        // after being destroyed.
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the login page. The method returns true for every key code, so every key
        // is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("login", null);
        }
        return true;
    }

    /**
     * Gate for the next button's flow. Only the success branch in sendCode assigns it, always to
     * true.
     */
    boolean flg = false;

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Skips hiding when the input method is inactive or no view has focus or a window token.
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 验证短信验证码是否正确
     */
    public void getVerify() {
        // Reached from checkUserExists when the number is not yet registered. On errCode 0 it
        // saves the trimmed phone under "phone" and opens setpassword with the phone and code.
        PostRequest<String> postRequest = new PostRequest<>("https://api.service.example/captcha/verifySmsCaptcha", String.class, new OnVolleyResponseListener<String>() {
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
                    if (errCode == 0) {
                        Bundle params = new Bundle();
                        // The bundle takes the untrimmed field text, while the preference below
                        // stores the trimmed phone.
                        params.putString("userName", fRegisterEdNumber.getText().toString());
                        params.putString("smsCaptcha", fRegisterEdCode.getText().toString());
                        PrefeUtil.saveString(getContext(), "phone", fRegisterEdNumber.getText().toString().trim());
                        openPage("setpassword", params, CoreAnim.slide, true);
                    } else {
                        if (errMsg != null && !"".equals(errMsg)) {
                            showToast(errMsg);
                        } else
                            showToast("网络异常！");
                    }
                } catch (JSONException e) {
                    showToast("网络异常！");
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("APPTOKEN", BaseApplication.getToken());
        params.put("mobile", fRegisterEdNumber.getText().toString().trim());
        params.put("smsCaptcha", fRegisterEdCode.getText().toString().trim());
        // The map is passed to setParams as is, without ParamsUtil.getParams as in getToken and
        // sendCode.
        postRequest.setParams(params);
        VolleyManager.addRequest(postRequest, "");


    }

    /**
     * 检查用户是否存在
     */
    private void checkUserExists() {
        // Asks whether the phone number is already registered and only continues to getVerify when
        // it is not.
        PostRequest<String> postRequest = new PostRequest<>("https://api.service.example/loginReg/checkUserExists", String.class, new OnVolleyResponseListener<String>() {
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
                    // optBoolean and optInt return false and 0 for missing keys, so a reply
                    // carrying neither errCode nor data is treated as an unregistered number and
                    // continues to verification.
                    boolean data = jsonData.optBoolean("data");
                    if (errCode == 0) {
                        if (data) {
                            showToast("手机号已注册！");
                        } else {
                            getVerify();
                        }
                    } else {
                        if (errMsg != null && !"".equals(errMsg)) {
                            showToast(errMsg);
                        } else
                            showToast("网络异常！");
                    }
                } catch (JSONException e) {
                    showToast("网络异常！");
                }
            }
        });
        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("APPTOKEN", BaseApplication.getToken());
        params.put("mobile", fRegisterEdNumber.getText().toString().trim());
        params.put("smsCaptcha", fRegisterEdCode.getText().toString().trim());
        postRequest.setParams(params);
        VolleyManager.addRequest(postRequest, "");


    }

    /**
     * 获取图片验证码
     */
    public void getEdcode(final String token) {
        // The network check runs on the calling thread; the download itself runs on a new Thread
        // because opening a URL stream on the main thread is not allowed on Android.
        if (NetUtil.hasNetwork(getContext())) {
            LogUtils.e("token", token);
            fRegisterBarCode.setVisibility(View.VISIBLE);
            new Thread() {
                @Override
                public void run() {
                    URL url;
                    try {
                        url = new URL(com.dorderex.net.UrlInterface.rewrite("https://api.service.example/captcha/sendImageCaptcha?APPTOKEN=" + token));
                        LogUtils.e(TAG, "url   :" + url);
                        // BitmapFactory.decodeStream returns null for data it cannot decode, and
                        // setImageBitmap(null) then shows no image.
                        final Bitmap pngBM = BitmapFactory.decodeStream(url.openStream());
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download can outlive the view, so each UI callback returns
                                // early once unbind has set the image view to null.
                                if (fRegisterImageCode == null) {
                                    return;
                                }
                                fRegisterImageCode.setVisibility(View.VISIBLE);
                                fRegisterBarCode.setVisibility(View.GONE);
                                fRegisterImageCode.setImageBitmap(pngBM);
                            }
                        });
                        LogUtils.e("token", token);

                    } catch (MalformedURLException e1) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fRegisterImageCode == null) {
                                    return;
                                }
                                showToast("网络异常！");
                                fRegisterImageCode.setVisibility(View.VISIBLE);
                                fRegisterBarCode.setVisibility(View.GONE);
                                // On failure the image view gets the image_again background;
                                // tapping it reruns initRequest for a new attempt.
                                fRegisterImageCode.setBackgroundResource(R.mipmap.image_again);
                            }
                        });
                    } catch (IOException e1) {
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

        } else {
            // Without a network only the progress bar is hidden; nothing is retried until the user
            // taps the captcha image.
            fRegisterBarCode.setVisibility(View.GONE);
            showToast("网络异常！");
        }
    }
}
