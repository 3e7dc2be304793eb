/*
 * Shows the user's bank card and lets them bind a card, request unbinding, change the card, or
 * recharge. initData reads the cached UserInfoBean and uses its "1"/other flags to pick the view.
 * Not verified and not bound shows the bind prompt with long tips. Bound but not verified shows
 * the recharge button. Verified shows the unbind prompt. After that, getBank fetches the card
 * details from the server into mybankBean, which the card row passes on to UpdateBankActivity.
 * Unbinding asks for confirmation and then calls reBindBank, which closes the screen when the
 * reply text contains a marker word.
 */
package com.dorderex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.BankBean;
import com.dorderex.bean.MyBankBean;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;
import com.dorderex.util.IDUtil;
import com.milevia.volley.GetRequest;
import com.milevia.volley.OnVolleyResponseListener;
import com.dorderex.volley.VolleyManager;
import com.dorderex.layout.widget.ProcessDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyBankActivity extends BaseActivity implements
		View.OnClickListener{
	
	private RelativeLayout rl_bank;
	private Button btn_recharge;
	
	private ImageView iv;
	private TextView tv_name;
	
	private TextView tv_num;
	private TextView tv_tip;
	private TextView tv_bind;
	private ImageView tv_add;
	
	private TextView tv_tips;
	
	/**
	 * Captured once in initData. In onClick, the binding check reads this copy, while the ID check
	 * reads MainApplication again.
	 */
	private UserInfoBean userInfoBean;
	private List<BankBean> bankList = new ArrayList<BankBean>();
	private LinearLayout lin_bind;
	MainApplication app;
	
	/**
	 * Stays null until getBank's reply is parsed, so tapping the card row before then sends a null
	 * extra.
	 */
	private MyBankBean mybankBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
		initView();
		initListener();
		initData();
	}
	
	@Override
	protected void initView() {
		lin_bind = (LinearLayout) findViewById(R.id.lin_bind);
		
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_num = (TextView) findViewById(R.id.tv_num);
		iv = (ImageView) findViewById(R.id.iv);
		
		rl_bank = (RelativeLayout) findViewById(R.id.rl_bank);
		btn_recharge = (Button) findViewById(R.id.btn_recharge);
		
		tv_bind = (TextView) findViewById(R.id.tv_bind);
		tv_add = (ImageView) findViewById(R.id.tv_add);
		tv_tip = (TextView) findViewById(R.id.tv_tip);
		tv_tips = (TextView) findViewById(R.id.tv_tips);

	}

	@Override
	protected void initListener() {
		lin_bind.setOnClickListener(this);
		rl_bank.setOnClickListener(this);
		btn_recharge.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		app = MainApplication.getInstance();
		userInfoBean = MainApplication.getUserinfoBean();
		// Without a cached user the screen closes and nothing else in initData runs.
		if (userInfoBean == null) {
			showToast("用户信息不完整 ,请您重新登陆");
			finish();
			return;
		}
		iv.setImageResource(IDUtil.getDrawable(userInfoBean.getBank_name()));
		
		//用于判断是否有绑定银行卡
		String cardInfo = MainApplication.getUserinfoBean().getBank_name();
		// Hidden by default; only the bound-but-unverified branch shows it.
		btn_recharge.setVisibility(View.GONE);
		if(!("1").equals(userInfoBean.getIs_bank_verified())){
			if(!("1").equals(userInfoBean.getIs_bank_binded())){
				lin_bind.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are 30dp converted to pixels. At a density of 3.0, dip2px gives 30*3+0.5
				// = 90.5, which truncates to 90 px.
				params.topMargin = dip2px(this, 30);
				params.bottomMargin = dip2px(this, 30);
				lin_bind.setLayoutParams(params);
				tv_bind.setText("绑定银行卡");
				tv_tip.setVisibility(View.GONE);
				tv_tips.setText("为保障您的账号资金安全，每个用户只能绑定一张银行卡作为认证银行卡，一旦绑定认证银行卡后，只可以提现到认证银行卡。\n通过网站进行网银充值不受此限制，仍可以使用多张银行卡，提现仍然只能提现到绑定的认证银行卡。\n绑定认证银行卡后，如果需要解除绑定，或者更换其他银行卡，可以提交解绑申请，客服会与您主动进行联系，确认资料正确后回为您解除绑定，用户可以再次自行完成认证银行卡绑定流程。");
			}else {
				lin_bind.setVisibility(View.GONE);
				btn_recharge.setVisibility(View.VISIBLE);
			}
		}else{
			lin_bind.setVisibility(View.VISIBLE);
			tv_bind.setText("解绑银行卡");
			tv_add.setVisibility(View.GONE);
		}
		// The card row is hidden when there is no bank name, since there is no card to change.
		if (cardInfo == null || "".equals(cardInfo)) {
			rl_bank.setVisibility(View.GONE);
		}
		if (userInfoBean.getBank_name() != null && !"".equals(userInfoBean.getBank_name())) {
			tv_name.setText(userInfoBean.getBank_name());
			int length =  userInfoBean.getBankcard_id().length();
		// Only the last four digits are shown, and only when the card id is longer than 4. For
		// example, "1234567890" has length 10, so substring(6, 10) gives "7890".
		if (length > 4) {
			tv_num.setText("尾号" + userInfoBean.getBankcard_id().substring(length - 4, length) + " 储蓄卡");
		}
			}
		
		// Runs after the local values are shown; its reply may overwrite the name and the number.
		getBank();
	}
	
	//根据手机的分辨率从 dp 的单位 转成为 px
		public static int dip2px(Context context, float dpValue) {
			final float scale = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 30dp at a
			// density of 2.75 gives 82.5+0.5 = 83.0, which becomes 83.
			return (int) (dpValue * scale + 0.5f);
	 }
	    

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 进入更换银行卡界面
		case R.id.rl_bank:
			Intent bankIntent = new Intent(this, UpdateBankActivity.class);
			bankIntent.putExtra("bean", mybankBean);
			startActivity(bankIntent);
			break;
		case R.id.lin_bind:
			if (MainApplication.getUserinfoBean() == null) {
				showToast("用户信息不完整 ,请您重新登陆");
				return;
			}
			String idCardType = MainApplication.getUserinfoBean().getIdcard_number();
			// An ID number that is missing or shorter than 6 characters routes to verification
			// before any bind or unbind action.
			if (idCardType == null || idCardType.length() < 6) {
				Intent intent = new Intent(this, VerificationActivity.class);
				startActivity(intent);
				return;
			}
			// This uses the binding flag from the copy cached in initData, not a fresh read.
			if(!("1").equals(userInfoBean.getIs_bank_binded())){
				Intent bankIntent1 = new Intent(MyBankActivity.this, BindBankActivity.class);
				startActivity(bankIntent1);
			}else {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle("解绑银行卡").setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int which) {
						dialog.dismiss();
						// The confirmation dialog is dismissed first, then the unbind request is
						// sent, which shows its own progress dialog.
						reBindBank();
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(android.content.DialogInterface dialog1,	int which) {
							dialog1.dismiss();
					}
				}).create();
				dialog.show();
			}
			break;
		// 充值
		case R.id.btn_recharge:
			Intent rechargeIntent = new Intent(this, RechargeActivity.class);
			startActivity(rechargeIntent);
			break;
		default:
			break;
		}
	}
	
	//提交解绑银行卡申请
	protected void reBindBank() {
		final ProcessDialog dialog = new ProcessDialog(this);
		dialog.show();
		// The progress dialog stays up until either callback dismisses it.
		GetRequest<String> request = new GetRequest<String>("http://203.0.113.10:8082/user/unbindCard"
				+ ParamsUtil.getParam(null), String.class, new OnVolleyResponseListener<String>() {

			@Override
			public void onError(VolleyError volleyError) {
				
				dialog.dismiss();
			}

			@Override
			public void onSuccess(String response) {
				dialog.dismiss();
				Log.e("response", response);
				if (response != null) {
					// The reply is treated as HTML and reduced to plain text. Only text containing
					// the marker word shows the toast and closes the screen; any other text leaves
					// the screen open with no message.
					CharSequence richText = Html.fromHtml(response);
					if (richText.toString().contains("提交")) {
						showToast("申请已提交");
						MainApplication.getInstance();
						MainApplication.getUserinfo();
						finish();
					}
				}
			}
		
		});
	request.setIsParseJson(false);
	VolleyManager.addRequest(request, "");
	}
	
	
	
	private void getBank(){
		final ProcessDialog dialog  = new ProcessDialog(this);
		dialog.show();
		GetRequest<String> request = new GetRequest<String>("http://203.0.113.10:8082/bank/getBankCardInfo"
				+ ParamsUtil.getParam(null), String.class, new OnVolleyResponseListener<String>() {

					@Override
					public void onError(VolleyError volleyError) {
						volleyError.printStackTrace();
						dialog.dismiss();
					}

					@Override
					public void onSuccess(String response) {
						Log.e("response", "bank card info received");
						dialog.dismiss();
						try {
							JSONObject json = new JSONObject(response);
							JSONObject data = json.optJSONObject("data");
							mybankBean = new MyBankBean();
							mybankBean.setUid(data.optString("uid"));
							mybankBean.setBankcardId((data.optString("bankcardId")));
							mybankBean.setBankCityCode((data.optString("bankCityCode")));
							mybankBean.setBankFullName((data.optString("bankFullName")));
							mybankBean.setIsBankBinded((data.optString("isBankBinded")));
							// Unlike the other fields, getString throws when this key is missing.
							// The remaining fields are then skipped, and the catch below only
							// prints the stack trace.
							mybankBean.setIsIdcardVerified((data.getString("isIdcardVerified")));
							mybankBean.setRealName((data.optString("realName")));
						
							// The server's full bank name is shown only when the cached bank name
							// is exactly the empty string.
							if (mybankBean.getBankFullName() != null && !"".equals(mybankBean.getBankFullName()) && "".equals(userInfoBean.getBank_name())) {
								tv_name.setText(mybankBean.getBankFullName());
							}
							if (mybankBean.getBankcardId() != null && !"".equals(mybankBean.getBankcardId())) {
								int length =  mybankBean.getBankcardId().length();
								// Replaces the tail number shown by initData with the server's
								// card id.
								tv_num.setText("尾号" + mybankBean.getBankcardId().substring(length - 4, length) + " 储蓄卡");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				
				});
		request.setIsParseJson(false);
		VolleyManager.addRequest(request, "");
	}
}
