/*
 * Lets a signed-in user change the phone number linked to the account. It shows the masked current
 * number and the bank card id read-only, takes a new 11-character number, requests an SMS code,
 * and then submits the number, the typed code and the server's srvAuthCode. sendCode starts the
 * SMS request and stores lastSrvAuthCode; on success startTime runs a 90-second countdown on a
 * Timer thread that posts messages to handler, the only place the countdown changes the send
 * button. updataNextButton is rerun after each edit and after sendCode, so Next is clickable only
 * once sendCode has passed its network check and both fields are filled. Next opens a confirm
 * dialog whose OK button calls getVerify, which logs the user out and opens the login page on
 * success.
 */
package com.dorderex.fragment.jiangxibank;

import android.app.AlertDialog;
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.LoginAndOut;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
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

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingPhoneFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.f_register_ed_number)
    EditText fRegisterEdNumber;
    @Bind(R.id.f_phone_ib_clear)
    ImageButton f_phone_ib_clear;
    @Bind(R.id.f_bank_ed_number)
    EditText f_bank_ed_number;
    @Bind(R.id.f_phone_ed_number)
    EditText f_phone_ed_number;
    @Bind(R.id.f_register_ed_code)
    EditText fRegisterEdCode;
    @Bind(R.id.f_register_bu_code)
    Button fRegisterBuCode;
    @Bind(R.id.f_register_bu_next)
    Button fRegisterBuNext;
        private BaseApplication app;
    /**
     * Holds the last code text that was all digits. The code watcher restores it when a non-digit
     * is typed and resets it to empty when the field is cleared.
     */
    String afterTextChanged;
    /**
     * Holds the server value from the latest successful SMS reply and stays empty until then. Next
     * refuses to continue while it is empty, and getVerify sends it back as lastSrvAuthCode.
     */
    String lastSrvAuthCode = "";
    String token;
    private UserAccountBean mUserAccountBean;
    private Timer timer;
    /**
     * Seconds left in the resend countdown. It is written by the Timer thread and read by handler
     * on the handler's own thread.
     */
    private int count;
    private final int MSG_START_TIME = 2;
    private final int MSG_START_TIME_ERROR = 3;
    private ProcessDialog dialog;

    /**
     * Created with no Looper argument, so it is tied to the thread that constructs the fragment.
     * The Timer thread sends it MSG_START_TIME, so the button is changed here rather than on the
     * Timer thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // fRegisterBuCode is null after ButterKnife.unbind, so messages that arrive after the
            // views are destroyed are dropped.
            if (fRegisterBuCode == null) {
                return;
            }
            switch (msg.what) {
                case MSG_START_TIME:
                    // Shows the remaining seconds, for example 89 after the first tick. At 0 the
                    // text is replaced, the background is reset and the button becomes clickable
                    // again.
                    fRegisterBuCode.setText(count + "s后重新发送");
                    if (count == 0) {
                        fRegisterBuCode.setClickable(true);
                        fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                        fRegisterBuCode.setText("发送验证码");
                    }
                    break;
                // Sent when an SMS request fails, so the button is usable at once without waiting
                // for the countdown.
                case MSG_START_TIME_ERROR:
                    fRegisterBuCode.setClickable(true);
                    fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_normal);
                    fRegisterBuCode.setText("发送验证码");
                    break;
            }
        }

        ;
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_account_phone_layout, container, false);
        // Binding must come before initData and initListener, because both use the bound fields
        // right away.
        ButterKnife.bind(this, view);
        app = BaseApplication.getInstance();
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        f_phone_ib_clear.setOnClickListener(this);
        fRegisterBuCode.setOnClickListener(this);
        fRegisterBuNext.setOnClickListener(this);

        // Gives Next its disabled look at start, since flg is still false.
        updataNextButton();
    }

    private void initData() {
        mUserAccountBean = app.getUserAccountBean();
        // The substring calls need at least four characters. For example, 13812345678 shows as
        // 138****5678, keeping the first three and the last four.
        String mobile = mUserAccountBean.getData().getUserInfo().getMobile();
        fRegisterEdNumber.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length()));
        fRegisterEdNumber.setEnabled(false);

        f_bank_ed_number.setText(mUserAccountBean.getData().getUserInfo().getBankcard_id());
        f_bank_ed_number.setEnabled(false);

        f_phone_ed_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button is shown once the trimmed number is non-empty. Only the clear
                // button's own click hides it again.
                if (f_phone_ed_number.getText().toString().trim().length() > 0) {
                    f_phone_ib_clear.setVisibility(View.VISIBLE);
                }
                updataNextButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        fRegisterEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // This runs before afterTextChanged, so Next is computed on text that may be
                // reverted just after. The revert's own setText fires this watcher again and
                // recomputes it.
                updataNextButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Only digits are kept. Typing 12a reverts the field to 12, the last all-digit
                    // value.
                    if (editable.toString().matches("[0-9]+")) {
                        afterTextChanged = editable.toString();
                    } else {
                        fRegisterEdCode.setText(afterTextChanged);
                    }
                } else {
                    // Clearing the field resets the saved value, so a later revert cannot bring
                    // old digits back.
                    afterTextChanged = "";
                }
            }
        });
    }

    /**
     * Next is enabled only when flg is true, the trimmed new number has exactly 11 characters and
     * the code field is non-empty. Otherwise it gets the normal background and is not clickable.
     */
    private void updataNextButton() {
        String fRegisterEdNumberStr = f_phone_ed_number.getText().toString().trim();
        String edCodeStr = fRegisterEdCode.getText().toString().trim();
        if (flg && fRegisterEdNumberStr.length() == 11 && edCodeStr.length() > 0) {
            fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_pressed);
            fRegisterBuNext.setClickable(true);
        } else {
            fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
            fRegisterBuNext.setClickable(false);
        }
    }

    /**
     * sendCode sets this to true as soon as the network check passes, before the server answers.
     * Nothing in this class sets it back to false.
     */
    boolean flg = false;

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (Utils.isFastClick()) {
            return;
        }
        Utils.HideKeyboard(view);
        switch (view.getId()) {
            case R.id.f_phone_ib_clear: {
                // Clearing the text fires the number watcher, but Next is also reset here
                // directly.
                f_phone_ed_number.setText("");
                f_phone_ib_clear.setVisibility(View.INVISIBLE);
                fRegisterBuNext.setBackgroundResource(R.drawable.common_orange_radius_button_normal);
                fRegisterBuNext.setClickable(false);
            }
            break;
            case R.id.f_register_bu_code: {
                if (TextUtils.isEmpty(f_phone_ed_number.getText().toString().trim())) {
                    showToast("请输入手机号！");
                } else if (f_phone_ed_number.getText().length() != 11) {
                    showToast("请输入正确的手机号！");
                } else {
                    // Type 1 is the only value passed. It makes a successful reply show a toast
                    // and start the countdown.
                    sendCode(1);
                }
            }
            break;
            case R.id.f_register_bu_next: {
                //点击下一步
                String fRegisterEdNumberStr = f_phone_ed_number.getText().toString().trim();
                String edCodeStr = fRegisterEdCode.getText().toString().trim();
                if (TextUtils.isEmpty(fRegisterEdNumberStr)) {
                    showToast("请输入手机号！");
                    return;
                }
                if (fRegisterEdNumberStr.length() != 11) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                // This requires an earlier successful SMS reply, since lastSrvAuthCode is set only
                // when errCode is 0.
                if (TextUtils.isEmpty(lastSrvAuthCode)) {
                    showToast("请先获取短信验证码");
                    return;
                }
                if (TextUtils.isEmpty(edCodeStr)) {
                    showToast("请输入短信验证码");
                    return;
                }
                hintKbTwo();

                // The change itself is not sent here; the dialog's confirm button calls getVerify.
                loadSubscribeDialog();
            }
            break;
            case R.id.heab_im_return:
                popToBack("login",null);
                break;
        }
    }

    /**
     * Checks for a network, then posts the new number with srvTxCode mobileModifyPlus. The send
     * button is disabled at once and is re-enabled either by MSG_START_TIME_ERROR on any failure
     * or by the countdown reaching zero.
     */
    private void sendCode(final int type) {// type 1: on success show a toast and start the countdown
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常");
        } else {
            flg = true;
            PostRequest<String> postRequest = new PostRequest<String>("https://mapi.lender.example/api/sendJxSms",
                    String.class,
                    new OnVolleyResponseListener<String>() {
                        @Override
                        public void onError(VolleyError volleyError) {
                            volleyError.printStackTrace();
                            // A countdown from an earlier send may still be running, so it is
                            // stopped before the button is reset.
                            if (timer != null) {
                                timer.cancel();
                            }
                            showToast("网络异常！");
                            handler.sendEmptyMessage(MSG_START_TIME_ERROR);
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                LogUtils.e("xxx", response.toString());
                                JSONObject jsonData = new JSONObject(response);
                                int errCode = jsonData.optInt("errCode");
                                String errMsg = jsonData.optString("errMsg");
                                if (errCode == 0) {
                                    // data arrives as a string that is parsed a second time. If
                                    // data is missing or not JSON, optString yields a string the
                                    // parser rejects, and control lands in the catch below.
                                    JSONObject data = new JSONObject(jsonData.optString("data"));
                                    lastSrvAuthCode = data.optString("srvAuthCode");
                                    if (type == 1) {
                                        showToast("验证码发送成功");
                                        startTime();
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

            postRequest.setIsParseJson(false);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("srvTxCode", "mobileModifyPlus");
            params.put("mobile", f_phone_ed_number.getText().toString().trim());
            postRequest.setParams(ParamsUtil.getParams(params));
            VolleyManager.addRequest(postRequest, "");
            fRegisterBuCode.setBackgroundResource(R.drawable.common_blue_radius_button_press);
            fRegisterBuCode.setClickable(false);
            // Rerun now that flg is true, so Next can become clickable if the code field already
            // holds text.
            updataNextButton();
        }
    }

    public void startTime() {
        // A new Timer is made on each successful send, and the field then refers only to the
        // newest one.
        timer = new Timer();
        count = 90;
        // Starts at once and repeats every second. Ticks 1 to 90 count down from 89 to 0, and tick
        // 91 cancels the timer and posts 0 a second time.
        timer.schedule(new TimerTask() {
            public void run() {
                if (count > 0) {
                    count--;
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
        // Stopping the Timer keeps ticks from outliving the views. handler also drops any tick
        // once fRegisterBuCode is null.
        if (timer != null) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        // Registers the fragment with LeakCanary, so it is reported if it stays reachable after
        // this point.
        refWatcher.watch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 监控/拦截/屏蔽返回键
            popToBack("",null);
        }
        // Reports every key as handled, not only Back.
        return true;
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(mActivity.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when it is active and a focused view with a window token exists,
        // so no null token is passed.
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            if (mActivity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Sends the new number, the typed code and lastSrvAuthCode to the change endpoint while a
     * progress dialog is shown. Every outcome, including errors and bad JSON, dismisses that
     * dialog.
     */
    public void getVerify() {
        // The progress dialog is created once and reused on later submits.
        if (dialog == null) {
            dialog = new ProcessDialog(mActivity);
        }
        dialog.show();
        PostRequest<String> postRequest = new PostRequest<String>("https://mapi.lender.example/user/doChangeMobile",
                String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        dialog.dismiss();
                        showToast("网络异常！");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            LogUtils.e("getVerify",response);
                            JSONObject jsonData = new JSONObject(response);

                            int errCode = jsonData.optInt("errCode");
                            String errMsg = jsonData.optString("errMsg");
                            String data = jsonData.optString("data");
                            LogUtils.e("getVerify",data);
                            if (errCode == 0) {
                                // On success the session is ended and the user is sent to the
                                // login page. This happens through setLogout, a LoginAndOut(2)
                                // event, setting the login_page preference to account_login, and
                                // then openPage.
                                showToast("修改成功，请用新手机号重新登录");
                                app.setLogout(getContext());
                                EventBus.getDefault().post(new LoginAndOut(2));
                                PrefeUtil.saveString(mActivity, "login_page", "account_login");
                                openPage("login", null, CoreAnim.fade, true);
                            } else {
                                if (errMsg != null && !"".equals(errMsg)) {
                                    showToast(errMsg);
                                } else {
                                    showToast("网络异常！");
                                }
                            }
                            dialog.dismiss();
                        } catch (JSONException e) {
                            showToast("网络异常！");
                            dialog.dismiss();
                        }
                    }
                });

        postRequest.setIsParseJson(false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", "" + f_phone_ed_number.getText().toString().trim());
        params.put("captcha", fRegisterEdCode.getText().toString().trim());
        params.put("lastSrvAuthCode", lastSrvAuthCode);
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
        ButterKnife.unbind(this);
    }

    protected void loadSubscribeDialog() {
        // Asks for confirmation before changing the number. The first button only closes the
        // dialog; the second calls getVerify and then closes it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_setphone, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        VdsAgent.showDialog(dialog);
        dialog.getWindow().setContentView(layout);
        ButtonAllConner btn1 = (ButtonAllConner) layout.findViewById(R.id.dialog_roll_ok_bu);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
        ButtonAllConner btn2 = (ButtonAllConner) layout.findViewById(R.id.dialog_roll_ok_bu_ok);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // getVerify shows its own progress dialog. The local dialog here shadows the field
                // of the same name, so only this confirm dialog is dismissed.
                getVerify();
                dialog.dismiss();
            }
        });
    }

}
