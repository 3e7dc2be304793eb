/*
 * Collects a new password, checks its format, and posts it with the phone number and SMS code
 * received as arguments. Subclasses adapt the screen by assigning title and url before the view is
 * created and by overriding onDone. onDone is called only after the server answers with errCode 0.
 * onCreateView binds the views, then initData reads title and the arguments, and the click on
 * submit leads to doReg, which reads url.
 */
package com.dorderex.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册第二步：设置登录密码，注册成功后去登录（找回密码第二步 ChangePasswordFragment 也用它）
 */
public class SetPasswordFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.head_tx_name)
    TextView headTxName;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_setpassword_ed_password)
    EditText fSetpasswordEdPassword; // 登录密码
    @Bind(R.id.f_setpassword_bu_submit)
    ButtonAllConner fSetpasswordBuSubmit; // 完成注册

    /**
     * Both are read from the arguments in initData. Without arguments they stay null and are still
     * put into the request.
     */
    private String userName;   // 手机号
    private String smsCaptcha; // 短信验证码
    private final String TAG = "SetPasswordFragment";
    /**
     * title is read when the view is created and url when submitting, so a subclass assigns both
     * in its constructor.
     */
    protected String title = "设置密码";
    protected String url = "https://api.service.example/loginReg/doReg";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_setpassword_layout, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        headTxName.setText(title);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userName = bundle.getString("userName");
            smsCaptcha = bundle.getString("smsCaptcha");
        }
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        fSetpasswordBuSubmit.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every click is passed to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                Utils.HideKeyboard(v);
                popToBack("", null);
                break;
            case R.id.f_setpassword_bu_submit:
                String password = fSetpasswordEdPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                } else if (!password.matches("[0-9A-Za-z]{6,20}")) {
                    showToast("密码由6-20位字母和数字组成，请核对您的密码！");
                } else {
                    // The keyboard is hidden only when the password is actually sent, so a failed
                    // check leaves it open for correction.
                    Utils.HideKeyboard(v);
                    doReg(password);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 注册（或重置密码）
     */
    private void doReg(String password) {
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
            return;
        }
        final ProcessDialog dialog = new ProcessDialog(mActivity);
        // The dialog is dismissed at the start of both callbacks, before any parsing, so a body
        // that is not JSON still closes it.
        dialog.show();
        PostRequest<String> postRequest = new PostRequest<>(url, String.class, new OnVolleyResponseListener<String>() {
            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                dialog.dismiss();
                showToast("网络异常！");
            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                LogUtils.e(TAG, "response  :" + response);
                try {
                    JSONObject jsonData = new JSONObject(response);
                    int errCode = jsonData.optInt("errCode");
                    String errMsg = jsonData.optString("errMsg");
                    // optInt also gives 0 when errCode is missing, so such a reply is handled as
                    // success.
                    if (errCode == 0) {
                        onDone();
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
        HashMap<String, String> params = new HashMap<>();
        // The token is read from BaseApplication at send time. ParamsUtil.getParams builds the
        // final parameters from this map.
        params.put("APPTOKEN", BaseApplication.getToken());
        params.put("userName", userName);
        params.put("password", password);
        params.put("smsCaptcha", smsCaptcha);
        postRequest.setParams(ParamsUtil.getParams(params));
        VolleyManager.addRequest(postRequest, "");
    }

    /**
     * 注册成功跳转登录，登录后走注册流程（设置手势密码）
     */
    protected void onDone() {
        showToast("注册成功");
        Bundle bundle = new Bundle();
        bundle.putBoolean("register", true);
        openPage("login", bundle, CoreAnim.slide, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as handled. Back pops this page, and no other key reaches the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // After unbinding, the fragment is handed to LeakCanary's RefWatcher, which watches for it
        // being kept in memory after it should have been collected.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }
}
