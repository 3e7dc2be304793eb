/*
 * Reuses SetPasswordFragment's screen and request for the second step of password recovery,
 * changing only the title, endpoint, hint, button text and the step after success.
 */
package com.dorderex.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 找回密码第二步：设置新的登录密码（/loginReg/doForgotPass2），成功后回到登录
 */
public class ChangePasswordFragment extends SetPasswordFragment {

    /**
     * Set in the constructor so the parent's initData and doReg read these values instead of its
     * defaults.
     */
    public ChangePasswordFragment() {
        title = "设置新密码";
        url = "https://mapi.example/loginReg/doForgotPass2";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        fSetpasswordEdPassword.setHint("请设置6-20位字母或数字的新密码");
        fSetpasswordBuSubmit.setText("确认修改");
        return view;
    }

    @Override
    protected void onDone() {
        showToast("密码修改成功，请重新登录");
        popToBack("login", null);
    }
}
