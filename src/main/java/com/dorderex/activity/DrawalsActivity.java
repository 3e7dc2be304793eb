/*
 * Withdrawal screen. initData fills the balance and bank labels from
 * MainApplication.getUserinfoBean(). A tap on the button runs withdraw(), which checks the typed
 * amount locally, and then submit() posts it. On success the success page opens and the account is
 * refetched 3000 ms later; the record link opens WithdrawalsListActivity.
 */
package com.dorderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorderex.BaseActivity;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.ParamsUtil;
import com.dorderex.volley.VolleyManager;
import com.milevia.volley.OnVolleyResponseListener;
import com.milevia.volley.PostRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 提现：把可用余额提到已认证的银行卡。
 */
public class DrawalsActivity extends BaseActivity implements View.OnClickListener {

	private TextView txt_toptitle;
	private TextView tv_bank;
	private TextView tv_balance;
	private EditText et_amount;
	private Button btn_drawals;
	private TextView tv_record;
	/**
	 * Snapshot taken once in initData. If it is null, the labels stay unset and the balance check
	 * in withdraw() is skipped.
	 */
	private UserInfoBean userInfoBean;
	/**
	 * Created with the activity, so its delayed task runs on the UI thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawals);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void initView() {
		txt_toptitle = (TextView) findViewById(R.id.txt_toptitle);
		tv_bank = (TextView) findViewById(R.id.tv_bank);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		et_amount = (EditText) findViewById(R.id.et_amount);
		btn_drawals = (Button) findViewById(R.id.btn_drawals);
		tv_record = (TextView) findViewById(R.id.tv_record);
	}

	@Override
	protected void initListener() {
		btn_drawals.setOnClickListener(this);
		tv_record.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		txt_toptitle.setText("提现");
		userInfoBean = MainApplication.getUserinfoBean();
		if (userInfoBean == null) {
			return;
		}
		tv_balance.setText(userInfoBean.getBalance());
		String card = userInfoBean.getBankcard_id();
		String bank = userInfoBean.getBank_name() == null ? "" : userInfoBean.getBank_name();
		// Only the last four digits are shown. For example, "6222001234" appends 尾号1234. A card of
		// four characters or fewer, or no card, shows just the bank name.
		if (card != null && card.length() > 4) {
			bank = bank + " 尾号" + card.substring(card.length() - 4);
		}
		tv_bank.setText(bank);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_drawals:
			withdraw();
			break;
		case R.id.tv_record:
			startActivity(new Intent(this, WithdrawalsListActivity.class));
			break;
		default:
			break;
		}
	}

	private void withdraw() {
		final String amount = et_amount.getText().toString().trim();
		if ("".equals(amount)) {
			showToast("请输入金额");
			return;
		}
		// The format check is shared with RechargeActivity.isDecimal, and the parseDouble below
		// relies on it having passed.
		if (!RechargeActivity.isDecimal(amount)) {
			showToast("请输入正常的金额");
			return;
		}
		double amountD = Double.parseDouble(amount);
		// Rejects values such as "0" and "0.00".
		if (amountD <= 0) {
			showToast("金额数大于0");
			return;
		}
		// If the balance is missing or not a number, the local limit check is skipped and the
		// request is still sent.
		if (userInfoBean != null && userInfoBean.getBalance() != null) {
			try {
				// Example: with a balance of "100.50", an amount of "100.6" is rejected and
				// "100.5" is allowed.
				if (amountD > Double.parseDouble(userInfoBean.getBalance())) {
					showToast("可用余额不足");
					return;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		submit(amount);
	}

	private void submit(final String amount) {
		final ProcessDialog dialog = new ProcessDialog(this);
		dialog.show();
		PostRequest<String> postRequest = new PostRequest<String>("http://203.0.113.10:8082/user/doWithdraw",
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
						// A bare APPTOKEN reply resubmits the same amount. The retry shows its own
						// new dialog, since this one is already dismissed.
						if ("APPTOKEN".equals(response)) {
							submit(amount);
							return;
						}
						try {
							JSONObject json = new JSONObject(response);
							int errCode = json.optInt("errCode");
							String errMsg = json.optString("errMsg");
							// optInt returns 0 when errCode is absent, so a reply without the
							// field takes the success branch.
							if (errCode == 0) {
								gotoSuccess("提现成功", "提现申请已提交", "提现金额为" + amount + "元");
								// The cached account is refetched 3000 ms after the success page
								// opens.
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										// 重新获取用户账户
										MainApplication.getUserinfo();
									}
								}, 3000);
							} else {
								showToast(errMsg);
							}
						} catch (Exception e) {
							// A reply that cannot be parsed is only logged, and the user sees no
							// message.
							e.printStackTrace();
						}
					}
				});
		postRequest.setIsParseJson(false);
		HashMap<String, String> params = new HashMap<String, String>();
		// The amount is sent as typed and trimmed, not rebuilt from amountD.
		params.put("amount", amount);
		postRequest.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(postRequest, "");
	}
}
