/*
 * Logs a user in with phone and password, and adds a captcha once the server asks for one. A
 * successful login is followed by an account fetch that stores the user info and deal totals,
 * marks the app as logged in and opens the gesture-lock setup screen. The captcha row starts
 * hidden, and a login response that calls for a captcha makes it visible. While visible, login
 * requires a captcha and sends it. Captcha images are downloaded on a background thread into the
 * shared bmp field and shown on the main thread through imgHandler.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.UserDealBean;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;
import com.dorderex.util.DataObserver;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.milevia.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.milevia.wedgiet.LockSetupActivity;
import com.dorderex.layout.widget.ProcessDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_phone, et_password, et_code;
	private Button btn_login, btn_register;
	private TextView tv_forget_password;
	private LinearLayout lin_code;
	private ImageView iv_code;
	/**
	 * The download thread in getCode writes this field before posting message 0, and imgHandler
	 * reads it on the main thread.
	 */
	Bitmap bmp = null;

	/**
	 * Created while the activity is built on the main thread, so the ImageView is updated there
	 * rather than on the download thread.
	 */
	private Handler imgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				iv_code.setImageBitmap(bmp);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
		tv_forget_password.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_forget_password.getPaint().setAntiAlias(true);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_password = (EditText) findViewById(R.id.et_password);
		et_code = (EditText) findViewById(R.id.et_code);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_register = (Button) findViewById(R.id.btn_register);
		lin_code = (LinearLayout) findViewById(R.id.lin_code);
		// Hidden at start; from then on its visibility decides whether login requires and sends a
		// captcha.
		lin_code.setVisibility(View.GONE);
		iv_code = (ImageView) findViewById(R.id.iv_code);
	}

	@Override
	protected void initListener() {
		btn_login.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		tv_forget_password.setOnClickListener(this);
		iv_code.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_code:
			getCode();
			break;
		case R.id.tv_forget_password:
			Intent frogetIntent = new Intent(LoginActivity.this,
					ReGetPasswordActivity.class);
			startActivity(frogetIntent);
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.btn_register:
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;
		}
	}

	private void login() {
		String phone = et_phone.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		// Checks run in order, and the first failure shows a toast and sends nothing; for example,
		// a trimmed password "abc12" has 5 characters and is rejected.
		if ("".equals(phone)) {
			showToast("请输入手机号");
		} else if (password == null) {
			showToast("密码不能为空");
		} else if (password.length() < 6) {
			showToast("密码至少六位");
		} else {
			// A captcha is required only once an earlier response has revealed the captcha row.
			if (lin_code.getVisibility() == View.VISIBLE) {
				String code = et_code.getText().toString().trim();
				if (code == null || "".equals(code)) {
					showToast("请输入验证码");
					return;
				}
			}
			final ProcessDialog dialog = new ProcessDialog(this);
			dialog.show();
			PostRequest<String> postRequest = new PostRequest<String>(
					"http://203.0.113.10:8082/login", String.class,
					new OnVolleyResponseListener<String>() {
						@Override
						public void onError(VolleyError volleyError) {
							volleyError.printStackTrace();
							dialog.dismiss();
						}

						@Override
						public void onSuccess(String response) {
							Log.e("login", response);
							try {
								// A bare "APPTOKEN" body makes login run again with the same field
								// contents, sending a new request; this dialog is then closed.
								if ("APPTOKEN".equals(response)) {
									login();
									dialog.dismiss();
								} else {
									JSONObject json = new JSONObject(response);
									int errCode = json.optInt("errCode");
									String errMsg = json.optString("errMsg");
									dialog.dismiss();
									// errCode 0 moves on to the account fetch. Code 35017, or an
									// error message that mentions a verification code, reveals the
									// captcha row and loads a new image. Any other error shows the
									// message and also loads a new image.
									if (errCode == 0) {
										getUserinfo();
									} else if (errCode == 35017
											|| errMsg.contains("验证码")) {
										getCode();
										showToast(errMsg);
										lin_code.setVisibility(View.VISIBLE);
									} else {
										showToast(errMsg);
										getCode();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								dialog.dismiss();
							}
						}
					});
			postRequest.setIsParseJson(false);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("userName", phone);
			params.put("password", password);
			// Repeats the visibility check so the captcha goes into the request only when the row
			// was shown and filled.
			if (lin_code.getVisibility() == View.VISIBLE) {
				String captcha = et_code.getText().toString().trim();
				params.put("captcha", captcha);
			}
			postRequest.setParams(ParamsUtil.getParams(params));
			VolleyManager.addRequest(postRequest, "tag");
		}
	}

	/**
	 * Fetches the account with no extra params. Nothing is saved unless both userInfo and
	 * userDealMoney parse into beans.
	 */
	public void getUserinfo() {
		Log.e("userinfo request ", "http://203.0.113.10:8082/user/account");
		GetRequest<String> getRequest = new GetRequest<String>("http://203.0.113.10:8082/user/account"
				+ ParamsUtil.getParam(new HashMap<String, String>()),
				String.class, new OnVolleyResponseListener<String>() {

					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
					}

					@Override
					public void onSuccess(String response) {
						Log.e("userinfo", response);
						try {
							JSONObject object = new JSONObject(response);
							JSONObject data = object.optJSONObject("data");
							Gson gson = new Gson();
							String userinfoStr = data.optJSONObject("userInfo")
									.toString();
							UserInfoBean userInfoBean = gson.fromJson(
									userinfoStr, UserInfoBean.class);
							String userDealStr = data.optJSONObject(
									"userDealMoney").toString();
							UserDealBean userDealBean = gson.fromJson(
									userDealStr, UserDealBean.class);
							if (userInfoBean != null && userDealBean != null) {
								// Saves both beans, notifies observers and sets the login flag,
								// then opens the lock setup screen with this activity's "flag"
								// extra, or -1 if it has none.
								MainApplication.saveLocal("userinfo",
										userInfoBean);
								MainApplication.saveLocal("userdeal",
										userDealBean);
								try {
									DataObserver.getInstance()
											.notifyUserInfo();
									MainApplication.getInstance().setLogin();
									int flag = getIntent().getIntExtra("flag",
											-1);
									SharedPreferences preferences = getSharedPreferences(
											"lock", MODE_PRIVATE);
									String lock_key = preferences.getString(
											"lock_key", null);
									// 登录成功后总是进入手势密码设置页面
									Intent intent = new Intent(
											LoginActivity.this,
											LockSetupActivity.class);
									intent.putExtra("flag", flag);
									startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		getRequest.setIsParseJson(false);
		VolleyManager.addRequest(getRequest, "");
	}

	public void getCode() {
		// The download runs on its own thread because Android does not allow network calls on the
		// main thread; the decoded bitmap is handed back through message 0.
		new Thread() {
			public void run() {
				try {
					URL url = new URL(com.dorderex.net.UrlInterface.rewrite("http://203.0.113.10:8082/api/captcha" + ParamsUtil.getParam(null)));
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// 超时时间为60秒
					conn.setReadTimeout(60 * 1000);
					conn.setConnectTimeout(60 * 1000);
					InputStream ins = conn.getInputStream();
					bmp = BitmapFactory.decodeStream(ins);
					Message msg = Message.obtain();
					msg.what = 0;
					imgHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}.start();
	}
}
