/*
 * Screen for a forgotten password. The user enters a phone number and requests an SMS code, then
 * submits the number and code to the server. On success it opens the password-change screen with
 * the number in the "name" extra. Requesting a code disables the code button and starts a
 * 60-second countdown: a Timer thread lowers the shared count field, and a Handler on the main
 * thread redraws the button from it. A failed code request, a server error or an unparsable reply
 * stops the countdown and re-enables the button.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.OnVolleyResponseListener;
import com.milevia.volley.PostRequest;
import com.dorderex.volley.VolleyManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ReGetPasswordActivity extends BaseActivity implements View.OnClickListener{

	
	private TextView topTitle;
	private TextView txtPhone;
	private TextView txtCode;
	private TextView goLogin;
	private EditText phoneNumber;
	private EditText authCode;
	private Button btnAuthCode;
	private Button agreementProtocol;
	private int from ;
	private UserInfoBean userInfoBean;
	/**
	 * Views must be bound first, because initListener and initData dereference the fields that
	 * initView fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regetpassword);
		initView();
		initListener();
		initData();
		
	}
	
	@Override
	protected void initView() {
		topTitle = (TextView) findViewById(R.id.txt_toptitle);
		txtPhone =(TextView)findViewById(R.id.txt_phone);
		txtCode =(TextView)findViewById(R.id.txt_code);
		goLogin = (TextView)findViewById(R.id.go_login);
		phoneNumber = (EditText)findViewById(R.id.et_phone);
		authCode = (EditText) findViewById(R.id.auth_code);
		btnAuthCode = (Button)findViewById(R.id.btn_auth_code);
	
		agreementProtocol = (Button)findViewById(R.id.agreement_protocol);
	}

	@Override
	protected void initListener() {
		btnAuthCode.setOnClickListener(this);
		agreementProtocol.setOnClickListener(this);
		goLogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_auth_code:
			getViditeCode();
			break;
		case R.id.go_login:
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			break;
		case R.id.agreement_protocol:
			validete();
			break;
		default:
			break;
		}
	}
	/**
	 * Checks only that both fields are non-empty after trimming; the phone format is checked only
	 * when a code is requested. The number is final so the response callback can pass it on.
	 */
	private void validete(){
		final String userName = phoneNumber.getText().toString().trim();
		if(userName == null || "".equals(userName)){
			showToast("请输入手机号");
			return ;
		}
		String code = authCode.getText().toString().trim();
		if(code == null || "".equals(code)){
			showToast("请输入验证码");
			return ;
		}
		// The reply comes back as raw text, because JSON parsing is turned off below, and is
		// parsed here. errCode 0 means the code was accepted; any other value shows errMsg as a
		// toast. Network errors are only logged.
		PostRequest<String> postRequest = new PostRequest<String>("http://203.0.113.10:8082/login/doForgotPass", String.class, new OnVolleyResponseListener<String>() {
			
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
			}
			
			@Override
			public void onSuccess(String response) {
				Log.e("response", "response "+response);
				try {
					JSONObject json = new JSONObject(response);
					String errMsg = json.optString("errMsg");
					int errCode = json.optInt("errCode");
					if(errCode == 0){
						Intent intentAlterPassword = new Intent( ReGetPasswordActivity.this, ForgetPasswordActivity.class);
						intentAlterPassword.putExtra("name", userName);
						startActivity(intentAlterPassword);
					}else{
						showToast(errMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("smsCaptcha",code);
		params.put("userName", userName);
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest,"");
	}
	
	@Override
	protected void initData() {
		topTitle.setText("忘记密码");
		goLogin.setText("返回个人账户>");
		agreementProtocol.setText("下一步");
		userInfoBean = MainApplication.getInstance().getUserinfoBean();
	}
	
	/**
	 * Reads the untrimmed text, so a number with surrounding spaces fails the format check.
	 */
	private void getViditeCode(){
		String phone = phoneNumber.getText().toString();
		if(!isMobileNO(phone)){
			showToast("手机号码填写不正确请核对手机号码！");
			return ;
		}
		final String requestUrl = "http://203.0.113.10:8082/api/sendSmsCaptcha";
		PostRequest<String> postRequest = new PostRequest<String>(requestUrl, String.class, new OnVolleyResponseListener<String>() {
			
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				if (timer != null) {
					timer.cancel();
				}
				btnAuthCode.setEnabled(true);
				btnAuthCode.setText("获取验证码");
			}
			
			@Override
			public void onSuccess(String response) {
				System.out.println("response " + response);
				try {
					// A bare "APPTOKEN" body is treated as a signal to retry. The countdown is
					// stopped and the whole method runs again, which re-sends the request and
					// starts a fresh timer.
					if ("APPTOKEN".equals(response)) {
						if(timer != null){
							timer.cancel();
						}
						getViditeCode();
						return ;
					}
					JSONObject jsonData = new JSONObject(response);
					int errCode =jsonData.optInt("errCode");
					String errMsg =jsonData.optString("errMsg");
					// Any non-zero errCode restores the button and stops the countdown; an empty
					// errMsg shows no toast.
					if (errCode != 0) {
						
						btnAuthCode.setEnabled(true);
						btnAuthCode.setText("获取验证码");
						if(errMsg != null && !"".equals(errMsg)) {
							showToast(errMsg);
						}
						btnAuthCode.setEnabled(true);
						if (timer != null) {
							timer.cancel();
						}
						return;
					}
					String APPTOKEN = jsonData.optString("APPTOKEN");
				} catch (JSONException e) {
					e.printStackTrace();
					if (timer != null) {
						timer.cancel();
					}
					btnAuthCode.setEnabled(true);
					btnAuthCode.setText("获取验证码");
				}
			}
		});
		postRequest.setIsParseJson(false);
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", phoneNumber.getText().toString());
		params.put("action", "forgotPass");
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "");
		// Disabled right after the request is queued, so the button stays unusable until the
		// countdown reaches zero or a failure branch re-enables it.
		btnAuthCode.setEnabled(false);
		startTime();
	}

	/**
	 * 验证码倒计时
	 */
	Timer timer ;
	int count ;
	 /**
	  * The task runs at once and then every 1000 ms on the Timer's own thread, so the first tick
	  * shows 59. On the 60th tick count drops from 1 to 0 and the resend label appears. The tick
	  * after that finds count at 0 and cancels the timer.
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
				 // The tick only sends a message, because views may be changed only on the main
				 // thread.
				 timerhaHandler.sendEmptyMessage(0);
			 }
		 }, 0, 1000);
	 }
	 
	 /**
	  * Created as a field initializer, so it binds to the looper of the thread that constructs the
	  * activity, which is the main thread.
	  */
	 private Handler timerhaHandler = new Handler() {
		 @Override
		 public void handleMessage(Message msg) {
			 btnAuthCode.setText(count + "秒");
			 // At zero the "0秒" text is replaced at once by the resend label, and the button can
			 // be tapped again.
			 if (count == 0) {
				 btnAuthCode.setEnabled(true);
				 btnAuthCode.setText("重发验证码");
			 }
		 }
		 
	 };
	 
	 
	/**
	 * Stops the countdown so no ticks reach the handler after the screen is gone. The catch also
	 * covers the case where no code was ever requested and timer is still null.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			timer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	 /**
  	 * 验证手机格式
  	 */
  	public static boolean isMobileNO(String mobiles) {  
        // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18; after 15 the third digit
        // may be any digit but 4. Example: "13812345678" matches, "15412345678" and "1381234567"
        // do not.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }  

}
