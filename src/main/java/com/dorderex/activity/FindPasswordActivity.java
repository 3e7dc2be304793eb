/*
 * Reuses the forgot-password screen for a signed-in user. After the parent's initData, it changes
 * the title and, when the account has a mobile number, fills in the phone field and locks it.
 */
package com.dorderex.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.UserInfoBean;

/**
 * 重置密码（已登录，"我的"页面进入）：与忘记密码同一流程，手机号取当前用户的，不可修改。
 */
public class FindPasswordActivity extends ReGetPasswordActivity {

	@Override
	protected void initData() {
		// Called first, so the title and phone changes below are applied after the parent's setup.
		super.initData();
		((TextView) findViewById(R.id.txt_toptitle)).setText("重置密码");
		UserInfoBean userInfoBean = MainApplication.getUserinfoBean();
		if (userInfoBean != null && userInfoBean.getMobile() != null) {
			EditText et_phone = (EditText) findViewById(R.id.et_phone);
			et_phone.setText(userInfoBean.getMobile());
			et_phone.setEnabled(false);
		}
	}
}
