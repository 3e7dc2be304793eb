/*
 * Last step of a password reset. The phone number arrives as the "name" extra, and the user types
 * the new password twice. submit() then posts both to the server. On success,
 * MainApplication.finishOthers() runs and the login screen opens; a bare APPTOKEN reply repeats
 * the request.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.ParamsUtil;
import com.dorderex.volley.VolleyManager;
import com.milevia.volley.OnVolleyResponseListener;
import com.milevia.volley.PostRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 忘记密码第二步：短信验证通过后（ReGetPasswordActivity，extra "name" 为手机号）设置新密码。
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private TextView txt_toptitle;
	private EditText et_password;
	private EditText et_password_again;
	private Button btn_submit;
	/**
	 * Set from the "name" extra in initData; it is null if the caller did not supply that extra.
	 */
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		txt_toptitle = (TextView) findViewById(R.id.txt_toptitle);
		et_password = (EditText) findViewById(R.id.et_password);
		et_password_again = (EditText) findViewById(R.id.et_password_again);
		btn_submit = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	protected void initListener() {
		btn_submit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		txt_toptitle.setText("设置新密码");
		userName = getIntent().getStringExtra("name");
	}

	@Override
	public void onClick(View v) {
		// btn_submit is the only view given this listener, so the clicked view is not checked.
		String password = et_password.getText().toString();
		// The whole string must be 6 to 20 ASCII letters or digits. "abc123" passes, while "abc12"
		// (too short) and "abc 123" (contains a space) fail.
		if (!password.matches("[0-9A-Za-z]{6,20}")) {
			showToast("密码由6-20位字母和数字组成，请核对您的密码！");
			return;
		}
		// The two entries are compared exactly, without trimming.
		if (!password.equals(et_password_again.getText().toString())) {
			showToast("两次输入的密码不一致");
			return;
		}
		submit(password);
	}

	private void submit(final String password) {
		final ProcessDialog dialog = new ProcessDialog(this);
		dialog.show();
		PostRequest<String> postRequest = new PostRequest<String>("http://203.0.113.10:8082/login/doForgotPass2",
				String.class, new OnVolleyResponseListener<String>() {

					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						dialog.dismiss();
						showToast("网络异常");
					}

					@Override
					public void onSuccess(String response) {
						dialog.dismiss();
						// A bare APPTOKEN reply sends the same password again, and the retry shows
						// a new dialog.
						if ("APPTOKEN".equals(response)) {
							submit(password);
							return;
						}
						try {
							JSONObject json = new JSONObject(response);
							int errCode = json.optInt("errCode");
							String errMsg = json.optString("errMsg");
							if (errCode == 0) {
								showToast("密码设置成功，请重新登录");
								MainApplication.finishOthers();
								Intent intent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
								startActivity(intent);
							} else {
								// errMsg comes from optString, so a reply without it shows an
								// empty toast.
								showToast(errMsg);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", userName);
		params.put("password", password);
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "");
	}
}
