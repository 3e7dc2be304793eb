/*
 * Shows the account totals from the UserDealBean and UserInfoBean cached on MainApplication, and
 * routes the two buttons. btn_c opens RechargeActivity and btn_t opens DrawalsActivity, but only
 * after identity and bank-card checks pass. Otherwise the user is sent to VerificationActivity or
 * to a bank-binding page in MyWebViewBank.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.UserDealBean;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView tv_sum,tv_can,tv_code,tv_red,tv_already,tv_get,tv_wait_get,tv_wait_my;
	
	private Button btn_c,btn_t;
	
	private UserInfoBean userInfoBean;
	
	private UserDealBean userDealBean;
	
	MainApplication app;
 		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		// This must be assigned before initData, which reads both beans from it.
		app = MainApplication.getInstance();
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		tv_sum = (TextView) findViewById(R.id.tv_sum);
		tv_can = (TextView) findViewById(R.id.tv_can);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_red = (TextView) findViewById(R.id.tv_red);
		tv_already = (TextView) findViewById(R.id.tv_already);
		tv_get = (TextView) findViewById(R.id.tv_get);
		btn_c = (Button) findViewById(R.id.btn_c);
		btn_t = (Button) findViewById(R.id.btn_t);
		
		tv_wait_my = (TextView) findViewById(R.id.tv_wait_my);
		tv_wait_get = (TextView) findViewById(R.id.tv_wait_get);
		
	}

	@Override
	protected void initListener() {
		btn_c.setOnClickListener(this);
		btn_t.setOnClickListener(this);
		
	}

	@Override
	protected void initData() {
		getIntent();
		userDealBean = app.getUserDealBean();
		userInfoBean = app.getUserinfoBean();
		tv_sum.setText(userDealBean.getTotal_money());
		tv_can.setText(userInfoBean.getBalance());
		tv_code.setText(userInfoBean.getFrozen_balance());
		
		String hong = userDealBean.getHongbao();
		// The view is hidden when the amount is null, empty or "0", but its text is still set
		// below.
		if (hong== null || "".equals(hong) || "0".equals(hong)) {
			tv_red.setVisibility(View.GONE);
		}
		// Example: hongbao "50" gives "含50元代金券", so end is 3 and the colour span covers indices 1
		// to 2, which is the amount "50".
		String redStr = "含"+userDealBean.getHongbao()+"元代金券";
		int end = redStr.indexOf("元");
		SpannableString sp = new SpannableString(redStr);
		sp.setSpan(new ForegroundColorSpan(0xffcb9a50), 1, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv_red.setText(sp);
		tv_already.setText(userDealBean.getTotal_unpaid_money());
		tv_get.setText(userDealBean.getTotal_interest());
		tv_wait_get.setText(userDealBean.getTotal_unpaid_interest());
		tv_wait_my.setText(userDealBean.getTotal_unpaid_base());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_c: {
			// An ID number that is null or shorter than 6 characters counts as not verified and
			// sends the user to VerificationActivity first.
			String idCardType = MainApplication.getInstance().getUserinfoBean().getIdcard_number();
			if (idCardType == null || idCardType.length() < 6) {
				Intent intent = new Intent(UserInfoActivity.this,
						VerificationActivity.class);
				startActivity(intent);
				return;
			}
			// Recharge requires is_bank_binded to equal "1". Any other value, including null,
			// opens the binding page.
			if (!"1".equals(userInfoBean.getIs_bank_binded())) {
				showToast("请先绑定银行卡");
				Intent intent = new Intent(UserInfoActivity.this,
						MyWebViewBank.class);
				intent.putExtra("url","http://203.0.113.10:8082/bank"+ParamsUtil.getParam(null));
				intent.putExtra("title", "绑定银行卡");
				startActivity(intent);
				return;
			}
			Intent intent = new Intent(UserInfoActivity.this,
					RechargeActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.btn_t: {
			String idCardT = MainApplication.getInstance().getUserinfoBean().getIdcard_number();
			if (idCardT == null || idCardT.length() < 6) {
				Intent intent1 = new Intent(UserInfoActivity.this,
						VerificationActivity.class);
				startActivity(intent1);
				return;
			}
			
			Log.e("userInfoBean  ", String.valueOf(userInfoBean.getBank_full_name()));
			
			// This branch handles a card that is not verified. An unbound card goes to binding. A
			// bound card with a branch name and city code goes to RechargeActivity. Anything else
			// goes back to the binding page.
			if (!"1".equals(userInfoBean.getIs_bank_verified())) {
				if (!"1".equals(userInfoBean.getIs_bank_binded())) {
					
					showToast("请先绑定银行卡");
					Intent intent = new Intent(UserInfoActivity.this,
							MyWebViewBank.class);
					intent.putExtra("url", "http://203.0.113.10:8082/bank"+ParamsUtil.getParam(null));
					intent.putExtra("title", "绑定银行卡");
					startActivity(intent);
					return;
				}else {
					// A null branch name passes this test, because only the empty string is
					// rejected. The city code must be non-null and non-empty.
					if (!"".equals(userInfoBean.getBank_full_name())
							&& userInfoBean.getBank_city_code() != null
							&& !"".equals(userInfoBean.getBank_city_code())) {
						showToast("首次充值验证");
						Intent intent = new Intent(UserInfoActivity.this,
								RechargeActivity.class);
						startActivity(intent);
						return;
					}
					showToast("请验证银行卡信息");
					Intent intent = new Intent(UserInfoActivity.this,
							MyWebViewBank.class);
					intent.putExtra("url", "http://203.0.113.10:8082/bank"+ParamsUtil.getParam(null));
					intent.putExtra("title", "绑定银行卡");
					startActivity(intent);
					return;
				}
				
			}
			// A verified card still needs a branch name and a city code before withdrawal opens.
			// Without them the user is sent to binding.
			if (!"".equals(userInfoBean.getBank_full_name())
					&& userInfoBean.getBank_city_code() != null
					&& !"".equals(userInfoBean.getBank_city_code())) {
				Intent intent = new Intent(UserInfoActivity.this,
						DrawalsActivity.class);
				startActivity(intent);
				return;
			}
			showToast("请验证银行卡信息");
			Intent intent = new Intent(UserInfoActivity.this,
					MyWebViewBank.class);
			intent.putExtra("url", "http://203.0.113.10:8082/bank"+ParamsUtil.getParam(null));
			intent.putExtra("title", "绑定银行卡");
			startActivity(intent);
			
			break;
		}
		default:
			break;
		}
		
	}
	
	
}
