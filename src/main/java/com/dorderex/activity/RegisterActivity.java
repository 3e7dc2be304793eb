/*
 * Registration screen that collects a phone number, a password, an SMS code and an optional
 * invitation code, and posts them to a server. The code button requests an SMS and starts a
 * 60-second countdown. The countdown runs on a Timer thread and updates the button through
 * timerhaHandler. Submitting checks the fields locally first. If an invitation code is filled in,
 * validiteYcode checks it with the server and only on errCode 0 calls submitRegister(true), which
 * sends the code as rebateCode; otherwise submitRegister(false) runs directly. The fields timer
 * and count are shared by startTime, the handler, the request callbacks and onDestroy.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.OnVolleyResponseListener;
import com.milevia.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.dorderex.layout.widget.ProcessDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText phoneNumber;
	private EditText passwordCode;
	private TextView topTitle;
	private TextView userProtocol;
	private EditText authCode;
	private Button btnainAuthCode;
	private TextView goLogin;
	private Button btnagreementProtocol;
	private EditText invitationCode;
	private ImageView iv_code;
	private Handler imgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				iv_code.setImageBitmap(bmp);
				break;
			}
		}
	};
	Bitmap bmp = null;
	/**
	 * initView calls setContentView itself, so it must run before any other setup that looks up
	 * views.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_register);
		topTitle = (TextView) findViewById(R.id.txt_toptitle);
		phoneNumber = (EditText) findViewById(R.id.phone_number);
		authCode = (EditText) findViewById(R.id.auth_code);
		passwordCode = (EditText) findViewById(R.id.password_code);
		invitationCode = (EditText) findViewById(R.id.invite_code);
		btnainAuthCode = (Button) findViewById(R.id.btn_auth_code);
		goLogin = (TextView) findViewById(R.id.go_login);
		btnagreementProtocol = (Button) findViewById(R.id.agreement_protocol);
		userProtocol = (TextView) findViewById(R.id.user_protocol);
		// Caps typing at 20 characters, the same upper bound that registerSubmit's password
		// pattern enforces.
		passwordCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				20) });
		iv_code = (ImageView) findViewById(R.id.iv_code);
	}

	@Override
	protected void initListener() {
		btnainAuthCode.setOnClickListener(this);
		btnagreementProtocol.setOnClickListener(this);
		userProtocol.setOnClickListener(this);
		goLogin.setOnClickListener(this);
		iv_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
	}

	@Override
	protected void initData() {
		btnainAuthCode.setEnabled(true);
		topTitle.setText("注册");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_auth_code:// 获取验证码
			getViditeCode();
			break;
		case R.id.go_login:// 返回登录
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.agreement_protocol:// 注册用户
			registerSubmit();
			break;
		case R.id.user_protocol:// 用户协议
			Intent hIntent = new Intent(this, MyWebView.class);
			hIntent.putExtra("title", "用户协议");
			hIntent.putExtra("url", "http://m.lender.example/cms/show?id=SYSTEM_CONTRACT_INVEST");
			startActivity(hIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order, and the first failure shows a toast and stops. The phone number is only
	 * checked for being non-blank. The password must be 6 to 20 letters or digits, so "abc12" is
	 * rejected for being too short. The SMS code must be digits and exactly 6 long; the pattern
	 * alone would accept an empty field, and the length test rejects it.
	 */
	private void registerSubmit() {
		if ("".equals(phoneNumber.getText().toString().trim())) {
			this.showToast("请输入手机号");
		} else if (!passwordCode.getText().toString().matches("[0-9A-Za-z]{6,20}")) {
			this.showToast("密码由6-20位字母和数字组成，请核对您的密码！");
		} else if (!authCode.getText().toString().matches("[0-9]*") || !(authCode.length() == 6)) {
			this.showToast("验证码为6位纯数字，请核对您的验证码！");
		}else {
			String invitationC = invitationCode.getText().toString().trim();
			// A blank invitation code skips the extra validation request.
			if (invitationC == null || "".equals(invitationC))  {
				submitRegister(false);
			}else{
				validiteYcode(invitationC);
			}
		}
	}
	/**
	 * flag is true only after the server has accepted the invitation code, and only then is
	 * rebateCode added to the request.
	 */
	private void submitRegister(boolean flag) {
		String password = passwordCode.getText().toString();
		String code = authCode.getText().toString();
		// The dialog is dismissed in every callback path, including a JSON parse failure.
		final ProcessDialog dialog = new ProcessDialog(this);
		dialog.show();
		String requestUrl = "http://203.0.113.10:8082/reg";
		PostRequest<String> postRequest = new PostRequest<String>(requestUrl,
				String.class, new OnVolleyResponseListener<String>() {
					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						dialog.dismiss();
					}

					@Override
					public void onSuccess(String response) {
						System.out.println("response " + response);
						try {
							dialog.dismiss();
							JSONObject jsonData = new JSONObject(response);
							// optInt returns 0 for a missing key, so a response without errCode
							// takes the success branch.
							int errCode = jsonData.optInt("errCode");
							String errMsg = jsonData.optString("errMsg");
							if (errCode == 0) {
								jsonData.optJSONObject("data");
								MainApplication.finishOthers();
								// 注册成功跳转登录
								Intent intent = new Intent(RegisterActivity.this,
										LoginActivity.class);
								startActivity(intent);
							} else {
								if (errMsg != null && !"".equals(errMsg)) {
									RegisterActivity.this.showToast(errMsg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dialog.dismiss();
						}
					}
				});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", phoneNumber.getText().toString());
		params.put("password", password);
		params.put("smsCaptcha", code);
		if(flag == true){
			params.put("rebateCode", invitationCode.getText().toString());
		}
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "");
	}
	/**
	 * Posts the invitation code to the server. Any server errMsg is toasted whatever the outcome,
	 * and only errCode 0 goes on to registration.
	 */
	private void validiteYcode(String code){
		final ProcessDialog dialog = new ProcessDialog(this);
		dialog.show();
		PostRequest<String> postRequest = new PostRequest<String>("http://203.0.113.10:8082/api/getRebatePercentFromCode",
				String.class, new OnVolleyResponseListener<String>() {
					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						dialog.dismiss();
					}
					@Override
					public void onSuccess(String response) {
						Log.e("邀请码 response", response);
						try {
							JSONObject json = new JSONObject(response);
							String errMsg = json.optString("errMsg");
							int code = json.optInt("errCode");
							if (errMsg != null && !"".equals(errMsg)) {
								showToast(errMsg);
							}
							if(code == 0){
								submitRegister(true);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// This closes only this check's dialog; submitRegister opens and dismisses
						// its own.
						dialog.dismiss();
					}
				});
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("code", code);
		postRequest.setParams(ParamsUtil.getParams(params));
		postRequest.setIsParseJson(false);
		VolleyManager.addRequest(postRequest, "");
	}
	/**
	 * 获取验证码
	 */
	private void getViditeCode() {
		if ("".equals(phoneNumber.getText().toString().trim())) {
			this.showToast("请输入手机号");
		} else {
			String requestUrl = "http://203.0.113.10:8082/api/sendSmsCaptcha";
			PostRequest<String> postRequest = new PostRequest<String>(
					requestUrl, String.class,
					new OnVolleyResponseListener<String>() {
						@Override
						public void onError(VolleyError volleyError) {
							volleyError.printStackTrace();
							if (timer != null) {
								timer.cancel();
							}
							btnainAuthCode.setEnabled(true);
							btnainAuthCode.setText("获取验证码");
						}

						@Override
						public void onSuccess(String response) {
							System.out.println("response " + response);
							try {
								// For this literal response the current countdown is stopped and
								// the whole request is sent again, which starts a new countdown.
								if ("APPTOKEN".equals(response)) {
									if (timer != null) {
										timer.cancel();
									}
									getViditeCode();
								} else {
									JSONObject jsonData = new JSONObject(
											response);
									int errCode = jsonData.optInt("errCode");
									String errMsg = jsonData
											.optString("errMsg");
									// On a nonzero errCode the message is shown, the button is
									// restored and the countdown is stopped. On errCode 0 the
									// countdown keeps running.
									if (errCode != 0) {
										if (errMsg != null && !"".equals(errMsg)) {
											RegisterActivity.this
													.showToast(errMsg);
										}
										btnainAuthCode.setEnabled(true);
										btnainAuthCode.setText("获取验证码");
										if (timer != null) {
											timer.cancel();
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								if (timer != null) {
									timer.cancel();
								}
								btnainAuthCode.setEnabled(true);
								btnainAuthCode.setText("获取验证码");
							}
						}
					});
			postRequest.setIsParseJson(false);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", phoneNumber.getText().toString());
			params.put("action", "reg");
			postRequest.setParams(ParamsUtil.getParams(params));
			VolleyManager.addRequest(postRequest, "");

			// 获取验证码以后不允许再次点击的状态
			btnainAuthCode.setEnabled(false);
			startTime();
		}
	}

	/**
	 * Replaced on each startTime call. The callbacks and onDestroy cancel whichever timer is
	 * current, and it is null until a code is first requested.
	 */
	Timer timer;
	/**
	 * Seconds remaining. It is written on the Timer thread and read by timerhaHandler.
	 */
	int count;

	/**
	 * The first tick runs at once and then one runs every 1000 ms. Each tick lowers count by one
	 * and posts to the handler, so the button shows "59秒" right away. After 59 more ticks count
	 * reaches 0 and the resend label appears. One further tick cancels the timer and posts once
	 * more.
	 */
	public void startTime() {
		timer = new Timer();
		count = 60;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (count > 0) {
					count--;
				} else {
					if (timer != null) {
						timer.cancel();
					}
				}
				timerhaHandler.sendEmptyMessage(0);
			}
		}, 0, 1000);
	}

	/**
	 * Created without a Looper argument while the activity is being built, so it binds to that
	 * thread and lets Timer ticks update the button safely.
	 */
	private Handler timerhaHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The seconds text is always set first and is then overwritten by the resend label
			// when count is 0.
			btnainAuthCode.setText(count + "秒");
			if (count == 0) {
				btnainAuthCode.setEnabled(true);
				btnainAuthCode.setText("重发验证码");
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// timer is still null if no code was ever requested; the resulting exception is caught
			// below.
			timer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
