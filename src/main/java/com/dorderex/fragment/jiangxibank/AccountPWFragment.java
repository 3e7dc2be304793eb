/*
 * Drives a password-reset screen: the user's masked phone number is shown, the user types an ID
 * card number and an SMS code, and the flow ends with a password-setting web page. The send-code
 * button posts an SMS request, stores the returned server auth code and starts a 90-second
 * countdown. A Timer thread feeds that countdown to a main-thread Handler through the shared count
 * field. The next button unlocks only after a code request was attempted and all three inputs are
 * non-empty. On submit, the ID number must match the account's, and then one of two verify
 * endpoints is chosen by the account's password flag. An EventBus event clears the inputs after a
 * successful reset.
 */
package com.dorderex.fragment.jiangxibank;

import android.content.Context;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventSetPwd;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码重置时输入用户手机号和验证码
 */
public class AccountPWFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView and set back to null by
     * unbind, so code that can run after the view is destroyed must null-check them.
     */
    @Bind(R.id.f_register_ed_number)
    EditText fRegisterEdNumber;
    @Bind(R.id.f_register_ib_clear)
    ImageButton fRegisterIbClear;
    @Bind(R.id.f_register_ed_id_card)
    EditText fCardID;
    @Bind(R.id.f_register_card_clear)
    ImageButton fRegisterCardClear;
    @Bind(R.id.f_register_ed_code)
    EditText fRegisterEdCode;
    @Bind(R.id.f_register_bu_code)
    Button fRegisterBuCode;
    @Bind(R.id.f_register_bu_next)
    Button fRegisterBuNext;
    /**
     * Both values are read once in onCreateView/initData. mUserAccountBean supplies the phone
     * number, the ID number and the password flag used on submit.
     */
    private BaseApplication app;
    private UserAccountBean mUserAccountBean;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_account_pw_layout, container, false);
        // Binding must come before initData and initListener, because both dereference the bound
        // view fields.
        ButterKnife.bind(this, view);
        app = BaseApplication.getInstance();
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        fRegisterIbClear.setOnClickListener(this);
        fRegisterCardClear.setOnClickListener(this);
        fRegisterBuCode.setOnClickListener(this);
        fRegisterBuNext.setOnClickListener(this);
        updataNextButton();
    }

    private void initData() {

        // The account bean and its nested user info must be non-null here; nothing checks them.
        mUserAccountBean = BaseApplication.getUserAccountBean();
        String userName = mUserAccountBean.getData().getUserInfo().getUser_name();
        // Keeps the first 3 and last 4 characters of the user name. For example, 13812345678
        // becomes 138****5678. The name needs at least 4 characters, or substring throws.
        fRegisterEdNumber.setText(userName.substring(0,3)+"****"+userName.substring(userName.length()-4,userName.length()));
        // The field is disabled, so this watcher reacts only to programmatic setText calls, such
        // as the clear-button branch in onClick.
        fRegisterEdNumber.setEnabled(false);
        fRegisterEdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (fRegisterEdNumber.getText().toString().trim().length() > 0) {
                    fRegisterIbClear.setVisibility(View.INVISIBLE);
                }
                updataNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        fCardID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears once the ID field has non-blank content. Its click
                // handler hides it again after emptying the field.
                if (fCardID.getText().toString().trim().length() > 0) {
                    fRegisterCardClear.setVisibility(View.VISIBLE);
                }
                updataNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Watches the SMS code field, re-evaluating the next button on every change and filtering
        // input to digits only.
        fRegisterEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updataNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged remembers the last all-digit value. Any edit that adds a
                // non-digit restores that value, which re-enters this watcher with digits. For
                // example, typing 12a resets the field to 12. An empty field resets the remembered
                // value.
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
    }


    /**
     * The next button is enabled only when the number, code and ID fields are non-blank and flg is
     * true. flg becomes true once sendCode passes its network check. Otherwise the button gets the
     * normal background and stops taking clicks.
     */
    private void updataNextButton() {
        String fRegisterEdNumberStr = fRegisterEdNumber.getText().toString().trim();
        String edCodeStr = fRegisterEdCode.getText().toString().trim();

        String idCard = fCardID.getText().toString().trim();
        if (fRegisterEdNumberStr.length() > 0 && edCodeStr.length() > 0 && idCard.length() > 0&&flg) {
            fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);
            fRegisterBuNext.setClickable(true);
        } else {
            fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
            fRegisterBuNext.setClickable(false);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Utils.isFastClick gates every click, so rapid repeat taps are dropped before any branch
        // runs; the keyboard is then hidden.
        if (!Utils.isFastClick()) {
            Utils.HideKeyboard(view);
            switch (view.getId()) {
                case R.id.f_register_ib_clear:
                    fRegisterEdNumber.setText("");
                    fRegisterIbClear.setVisibility(View.INVISIBLE);
                    fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                    fRegisterBuNext.setClickable(false);
                    break;
                case R.id.f_register_card_clear:
                    fCardID.setText("");
                    fRegisterCardClear.setVisibility(View.INVISIBLE);
                    fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                    fRegisterBuNext.setClickable(false);
                    break;
                case R.id.f_register_bu_code:

                    sendCode(1);
                    break;
                case R.id.f_register_bu_next:
                    String edCodeStr = fRegisterEdCode.getText().toString().trim();

                    String idCard = fCardID.getText().toString().trim();
                    // lastSrvAuthCode is filled only by a successful send-code response. Without
                    // it, submit stops here, because the verify request needs that value.
                    if (TextUtils.isEmpty(lastSrvAuthCode)){
                        showToast("请先获取短信验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(edCodeStr)) {
                        showToast("请输入短信验证码");
                    } else if (TextUtils.isEmpty(idCard)) {
                        ToastUtil.show(getContext(), "身份证号码不能为空！");
                    } else if (TextUtils.isEmpty(fRegisterEdCode.getText().toString().trim())) {
                        ToastUtil.show(getContext(), "短信验证码不能为空！");
                    } else if (TextUtils.isEmpty(lastSrvAuthCode)) {
                        ToastUtil.show(getContext(), "请先获取短信验证码");
                    } else{
                        // Lowercase x is upper-cased on both sides, so an ID ending in x matches a
                        // stored one ending in X.
                        final String idCardLocal = idCard.toString().replace("x","X");
                        String idCardEdit = mUserAccountBean.getData().getUserInfo().getIdcard_number().toString().replace("x","X");
                        if (!idCardLocal.equals(idCardEdit)) {
                            ToastUtil.show(getContext(), "身份证号与开户的身份证不一致");
                        } else {
                            hintKbTwo();
                            // A password flag of "1" routes to getVerify, which sends the ID, SMS
                            // code and server auth code. Any other value routes to getVerifyFirst.
                            if ("1".equals(mUserAccountBean.getData().getUserInfo().getJx_pass())) {
                                getVerify(idCardEdit);
                            } else {
                                getVerifyFirst(idCardEdit);
                            }
                        }
                    }
                    break;
                case R.id.heab_im_return:
                    popToBack("login",null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the main thread and turns the timer and send-code error messages into button state.
     * Messages can arrive after onDestroyView, so the null check on the unbound button skips them.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (fRegisterBuCode == null) {
                return;
            }
            switch (msg.what) {

                case MSG_START_TIME:
                    // count is read when the message is handled, not when it is sent. The label
                    // shows the remaining seconds, and at 0 the button is re-enabled and its text
                    // restored.
                    fRegisterBuCode.setText(count + "s后重新发送");
                    if (count == 0) {
                        fRegisterBuCode.setClickable(true);
                        fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                        fRegisterBuCode.setText("发送验证码");
                    }
                    break;
                // Sent on any send-code failure to undo the disabled state applied in sendCode.
                case MSG_START_TIME_ERROR: {
                    fRegisterBuCode.setClickable(true);
                    fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                    fRegisterBuCode.setText("发送验证码");
                }
                break;
            }
        }
    };
    /**
     * Server auth code from the latest successful send-code response; an empty value blocks submit
     * in onClick.
     */
    String lastSrvAuthCode = "";

    /**
     * 发送验证码
     *
     * @param type 1，发送短信验证码 2，发送语音验证码
     */
    private void sendCode(final int type) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常");
        } else {
            // Setting flg before the request completes lets the next button unlock even if the
            // request later fails.
            flg = true;
            PostRequest<String> postRequest = new PostRequest<String>("https://mapi.app.example/api/sendJxSms", String.class, new OnVolleyResponseListener<String>() {

                @Override
                public void onError(VolleyError volleyError) {
                    volleyError.printStackTrace();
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
                        // optInt defaults to 0 when errCode is missing, so a response with no
                        // errCode is treated as success.
                        int errCode = jsonData.optInt("errCode");
                        String errMsg = jsonData.optString("errMsg");

                        if (errCode == 0) {
                            // The data field holds a JSON object (or its text form), taken as a
                            // string and parsed a second time. A parse failure lands in the
                            // JSONException branch below.
                            JSONObject data = new JSONObject(jsonData.optString("data"));
                            lastSrvAuthCode = data.optString("srvAuthCode");
                            // Only type 1 starts the countdown. Type 2 just shows a message, and
                            // the button stays disabled, with no path in the shown code
                            // re-enabling it.
                            if (type == 1) {
                                showToast("验证码发送成功");
                                startTime();
                            } else if (type == 2) {
                                showToast("请等待语音码验证");
                            }
                        } else {
                            if (errMsg != null && !"".equals(errMsg)) {
                                showToast(errMsg);
                            } else {
                                showToast("网络异常！");
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                            handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                        }
                    } catch (JSONException e) {
                        showToast("网络异常！");
                        handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            });
            // The response is delivered as a raw string, and the JSON handling above parses it by
            // hand.
            postRequest.setIsParseJson(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("srvTxCode", "passwordResetPlus");
            postRequest.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(postRequest, "");
            // The code button is disabled right after queuing the request. The startTime countdown
            // or an MSG_START_TIME_ERROR message re-enables it.
            fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_press);
            fRegisterBuCode.setClickable(false);
            updataNextButton();

        }
    }


    Timer timer;

    /**
     * Each call replaces timer and resets count to 90. The task first runs immediately and then
     * every 1000 ms on the Timer's background thread.
     */
    public void startTime() {
        timer = new Timer();
        count = 90;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Trace: the first run makes 90 into 89 and posts a message, and the handler shows
                // 89s. After 90 runs count is 0, and the handler re-enables the button. The next
                // run finds 0, cancels the timer and posts once more.
                if (count > 0) {
                    count = count - 1;
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                handler.sendEmptyMessage(MSG_START_TIME);
            }

        }, 0, 1000);

    }

    /**
     * count is written by the timer thread and read by the handler on the main thread. The MSG
     * constants are the Handler message codes.
     */
    private int count;
    String afterTextChanged;
    private final int MSG_ERROR = 0;
    private final int MSG_START_TIME = 2;
    private final int MSG_START_TIME_ERROR = 3;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops timer ticks from queuing messages against views that unbind is about to
        // null out.
        if (timer != null) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        // Registers the fragment with the application's leak watcher so it is reported if it stays
        // reachable after destruction.
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            popToBack("login",null);
        }

        return true;
    }

    /**
     * Hides the soft keyboard only when the input method is active and the focused view has a
     * window token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * Posts the ID number, the typed SMS code and lastSrvAuthCode. On errCode 0 the data string is
     * opened as HTML in the SetPwdWebView page.
     */
    public void getVerify(final String idCardEdit){
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.app.example/jxpass/setJxpass",String.class, new OnVolleyResponseListener<String>() {

            @Override
            public void onError(VolleyError volleyError)
            {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }
            @Override
            public void onSuccess(String response)
            {
                LogUtils.e("AccountPWFrgment",response);
                try {
                    JSONObject jsonData = new JSONObject(response);
                    final int errCode = jsonData.optInt("errCode");
                    final String errMsg = jsonData.optString("errMsg");
                    String data = jsonData.optString("data");
                    LogUtils.e("AccountPWFrgment_data",data);
                    // errCode 0 opens the page with data under the htmlStr key. Other codes show
                    // the server's errMsg, or a generic network message when errMsg is empty.
                    if (errCode == 0) {
                        Bundle bundlle = new Bundle();
                        bundlle.putString("htmlStr", data);
                        openPage("SetPwdWebView", bundlle, CoreAnim.fade, true);
                    } else {
                        if (errMsg != null && !"".equals(errMsg)) {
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
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("idNo",idCardEdit);
        params.put("smsCaptcha", fRegisterEdCode.getText().toString().trim());
        params.put("lastSrvAuthCode", lastSrvAuthCode);
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");

    }
    /**
     * Same response handling as getVerify, but it sends an empty parameter map; the idCardEdit
     * argument is not sent.
     */
    public void getVerifyFirst(final String idCardEdit){
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.app.example/jxpass/setJxpassFirst",String.class, new OnVolleyResponseListener<String>() {

            @Override
            public void onError(VolleyError volleyError)
            {
                volleyError.printStackTrace();
                showToast("网络异常！");
            }
            @Override
            public void onSuccess(String response)
            {
                LogUtils.e("AccountPWFrgment",response);
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    String data = jsonData.optString("data");
                    LogUtils.e("AccountPWFrgment_data",data);
                    if (errCode == 0) {
                        Bundle bundlle = new Bundle();
                        bundlle.putString("htmlStr", data);
                        openPage("SetPwdWebView", bundlle, CoreAnim.fade, true);
                    } else {
                        if (errMsg != null && !"".equals(errMsg)) {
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
        HashMap<String,String> params = new HashMap<String, String>();
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here is paired with the unregister in onDestroy, which keeps this fragment
        // subscribed for its whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void onEventMainThread(EventSetPwd eventSetPwd) {
        if (eventSetPwd.setPwdSuccess) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fCardID != null && fRegisterEdCode != null) {
                        fCardID.setText("");
                        fRegisterEdCode.setText("");
                    }
                }
            },300);

        }
    }
    /**
     * Starts false, so the next button stays locked until sendCode is first called with a network
     * available.
     */
    boolean flg= false;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventSetPwd deliveries to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }
}
