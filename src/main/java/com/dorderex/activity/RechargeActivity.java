/*
 * Recharge screen: shows the user's balance and a deposit limit, checks an entered amount, and
 * asks the server to create a deposit order. The returned payment content goes to a secure payment
 * component. The payment result arrives later as a message with what = 1 on mHandler. Its ret_code
 * selects a success page followed by a delayed refresh of user info, a pending-status dialog, or
 * an error dialog. The deposit limit comes from a page configuration cached in MainApplication and
 * is fetched from the server only when that cache is empty.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.PageBean;
import com.dorderex.bean.PayOrder;
import com.dorderex.bean.UserDealBean;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.milevia.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.dorderex.layout.widget.ProcessDialog;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_recharge;
	private TextView tv_yue;
	private TextView tv_c;
	private TextView tv_bb;
	private EditText et_count;
	private TextView tv_page;
	private UserInfoBean userInfoBean;
	private UserDealBean userDealBean;
	/**
	 * Built during field initialization, on the main thread, so payment results are handled there.
	 */
	private Handler mHandler = createHandler();

	private Handler createHandler() {
		return new Handler()  {

			public void handleMessage(Message msg) {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				// Only what = 1, the code passed to pay in submitOrder, is handled; every message
				// then reaches super.handleMessage.
				case 1:
					JSONObject objContent = BaseHelper.string2JSON(strRet);
					String retCode = objContent.optString("ret_code");
					String retMsg = objContent.optString("ret_msg");

					// 成功
					if ("0000".equals(retCode)) {
						// 显示恭喜充值成功页面
						gotoSuccess("充值成功", "充值成功", "充值金额为"+et_count.getText().toString().trim()+"元");
						
						// Re-fetches the user account through MainApplication after 3000 ms,
						// posted on this same handler.
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								//重新获取用户账户
								MainApplication.getInstance().getUserinfo();
							}
						}, 3000);
						
					} else if ("2008".equals(retCode)) {
						// Under code 2008 a dialog appears only when result_pay equals PROCESSING,
						// ignoring case; any other result_pay shows nothing.
						String resulPay = objContent.optString("result_pay");
						if ("PROCESSING"
								.equalsIgnoreCase(resulPay)) {
							BaseHelper.showDialog(
									RechargeActivity.this,"提示",
									objContent.optString("ret_msg") + "交易状态码：" + retCode,
									android.R.drawable.ic_dialog_alert);
						}
						// 失败
					} else {
						// Any code other than 0000 and 2008 shows the server message together with
						// the code.
						BaseHelper.showDialog(RechargeActivity.this, "提示",  
								(retMsg + "，交易状态码:" + retCode),android.R.drawable.ic_dialog_alert);
					}
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		
		initView();
		initListener();
		initData();
	}
	

	@Override
	protected void initView() {
		btn_recharge =(Button) findViewById(R.id.btn_recharge);
		btn_recharge.setOnClickListener(this);
		tv_yue =(TextView) findViewById(R.id.tv_yue);
		tv_c =(TextView) findViewById(R.id.tv_c);
		tv_c.setOnClickListener(this);
		et_count =(EditText) findViewById(R.id.et_count);
		tv_bb = (TextView)findViewById(R.id.tv_bb);
		
		tv_page = (TextView) findViewById(R.id.tv_page);
	}
	
	@Override
	protected void initListener() {
		tv_bb.setOnClickListener(this);
		
	}
	@Override
	protected void initData() {
		userInfoBean = MainApplication.getInstance().getUserinfoBean();
		userDealBean = MainApplication.getInstance().getUserDealBean();
		// Reads the balance straight from the user bean held by MainApplication, so a user must
		// already be loaded.
		tv_yue.setText(userInfoBean.getBalance());
		
		if (MainApplication.getPageBean() != null) {
			tv_page.setText(MainApplication.getPageBean().VAR_CFG_DEPOSIT_LIMITATION+"");
		} else {
			getPage();
		}
	}
	
	/**
	 * 平台信息数据
	 */
	private void getPage() {
		Map<String, String> params = null;
		// A bare "APPTOKEN" reply makes this method issue the same request again.
		String url = "http://203.0.113.10:8082/system/getSystemConfigList" + ParamsUtil.getParam(params);
		GetRequest<String> getRequest = new GetRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
			}

			@Override
			public void onSuccess(String response) {
				Log.e("page", response);
				if ("APPTOKEN".equals(response))
				{
					getPage();
				} else {
					try {
						JSONObject json = new JSONObject(response);
						final JSONObject data = json.optJSONObject("data");
						Gson gson = new Gson();
						PageBean pageBean = gson.fromJson(data.toString(), PageBean.class);
						// The bean is saved under "pageBean" and read back through getPageBean to
						// fill the label. A missing data object throws here and is only logged.
						MainApplication.saveLocal("pageBean", pageBean);
						tv_page.setText(MainApplication.getPageBean().VAR_CFG_DEPOSIT_LIMITATION+"");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}	
		});
		getRequest.setIsParseJson(false);
		VolleyManager.addRequest(getRequest, "");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_recharge:
			getOrder();
			break;
		case R.id.tv_c:
			Intent intent = new Intent(this,RechargeListActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_bb:
			// ACTION_CALL dials at once without showing the dialer, which needs the CALL_PHONE
			// permission.
			Intent intentTel = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:4000-000-000"));
			startActivity(intentTel);
			break;
		default:
			break;
		}
	}

	public static boolean isDecimal(String str){
		// Accepts a whole part without a leading zero, or a single 0, optionally followed by a dot
		// and at least one digit. Example: "12.5" and "0.5" match; "012", ".5", "12." and "-3" do
		// not.
		Pattern pattern = Pattern.compile("([1-9]+[0-9]*|0)(\\.[\\d]+)?");
		Matcher isDecimal = pattern.matcher(str);
				if( isDecimal.matches() ){
					return true;
				}
				return false;
	}
	private void getOrder(){
		String amount = et_count.getText().toString().trim();
		if(amount ==null || "".equals(amount)){
			showToast("请输入金额");
			return ;
		}else if(!isDecimal(amount)){
			showToast("请输入正常的金额");
			return ;
		}
		float amountF ;
		try {
			amountF = Float.parseFloat(amount);
		} catch (Exception e) {
			showToast("请输入正常的金额");
			return ;
		}
		// The pattern admits no sign, so this check only rejects zero amounts such as "0" or
		// "0.00".
		if(amountF<=0){
			showToast("金额数大于0");
			return;
		}
		// The progress dialog is dismissed on network error, on a parsed reply and on any parsing
		// exception.
		final ProcessDialog dialog = new ProcessDialog(this);
		dialog.show();
		PostRequest<String> postRequest = new PostRequest<String>("http://203.0.113.10:8082/user/deposit", String.class, new OnVolleyResponseListener<String>() {
			
			@Override
			public void onError(VolleyError volleyError) {
				volleyError.printStackTrace();
				dialog.dismiss();
				showToast("网络异常");
			}
			
			@Override
			public void onSuccess(String response) {
				try {
					dialog.dismiss();
					JSONObject json = new JSONObject(response);
					// getInt throws if errCode is missing; the catch below then dismisses the
					// dialog and logs the error.
					int errCode = json.getInt("errCode");
					String errMsg = json.optString("errMsg");
					if(errCode == 0){
						// The data field is passed on as a string, unchanged, to become the
						// payment content.
						String data = json.optString("data");
						Gson gson = new Gson();
						submitOrder(data);
					}else{
						showToast(errMsg);
					}
				} catch (Exception e) {
					dialog.dismiss();
					e.printStackTrace();
				}
			}
			private void createOrder(final PayOrder payOrder) {
			}
		});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<String, String>();
		Log.e("url", "http://203.0.113.10:8082/user/deposit");
		params.put("uid", userInfoBean.getId());
		// Sends the trimmed text, not the parsed float, so "10.50" reaches the server as typed.
		params.put("amount", amount+"");
		for(Map.Entry<String, String> en : params.entrySet()){
			Log.e(en.getKey(), en.getValue());
		}
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "");

	}

	/**
	 * 	卡前置下单操作
	 */
	protected void submitOrder(String content4Pay) {
		MobileSecurePayer msp = new MobileSecurePayer();
		// The handler and the code 1 tell the payer where to post its result, which mHandler's
		// case 1 then reads. The boolean it returns is only logged.
		boolean bRet = msp.pay(content4Pay, mHandler, 1, this, false);

		Log.i(RechargeActivity.class.getSimpleName(), String.valueOf(bRet));
	}
}
