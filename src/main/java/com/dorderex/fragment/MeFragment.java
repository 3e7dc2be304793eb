/*
 * Shows the signed-in user's account screen: name, masked phone, balance plus red-packet total,
 * unpaid total and bank-card state, or a login prompt when nobody is logged in. The fragment
 * registers with the shared DataObserver when its view is built and removes itself when the view
 * is destroyed. Creation, resume and pull-to-refresh all call MainApplication.getUserinfo(), and
 * update() reacts to the integer codes published through DataObserver by filling the views via
 * setView(). Taps route to activities or bank web pages; recharge and withdrawal are gated on the
 * stored ID number and bank flags, and logout clears the gesture lock key and the cache.
 */
package com.dorderex.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dorderex.MainApplication;
import com.dorderex.R;
import com.dorderex.activity.DrawalsActivity;
import com.dorderex.activity.FindPasswordActivity;
import com.dorderex.activity.InvestmentRecordActivity;
import com.dorderex.activity.LoginActivity;
import com.dorderex.activity.MoneyRecordActivity;
import com.dorderex.activity.MyVoucherActivity;
import com.dorderex.activity.MyWebViewBank;
import com.dorderex.activity.MyWebViewCode;
import com.dorderex.activity.RechargeActivity;
import com.dorderex.activity.RegisterActivity;
import com.dorderex.activity.RepayActivity;
import com.dorderex.activity.UserInfoActivity;
import com.dorderex.activity.VerificationActivity;
import com.dorderex.bean.UserDealBean;
import com.dorderex.bean.UserInfoBean;
import com.dorderex.net.ParamsUtil;
import com.dorderex.util.DataObserver;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.fb.FeedbackAgent;

import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts both as click handler for every tappable row and button and as observer of DataObserver
 * notifications.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener,
		Observer {

	@ViewInject(R.id.btn_login)
	private Button btn_login;
	@ViewInject(R.id.lin_no_login)
	private LinearLayout lin_no_login;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_phone)
	private TextView tv_phone;
	@ViewInject(R.id.tv_register)
	private TextView tv_register;
	@ViewInject(R.id.lin_me)
	private RelativeLayout lin_me;
	@ViewInject(R.id.scroll_view)
	private PullToRefreshScrollView scroll_view;
	@ViewInject(R.id.tv_account)
	private TextView tv_account;
	@ViewInject(R.id.tv_assets)
	private TextView tv_assets;
	@ViewInject(R.id.tv_bind)
	private TextView tv_bind;
	@ViewInject(R.id.tv_red)
	private TextView tv_red;
	@ViewInject(R.id.btn_recharge)
	private Button btn_recharge;
	@ViewInject(R.id.btn_drawals)
	private Button btn_drawals;
	@ViewInject(R.id.lin_logout)
	private LinearLayout lin_logout;

	// 列表点击
	@ViewInject(R.id.lin_assets)
	private LinearLayout lin_assets;
	@ViewInject(R.id.lin_payment)
	private LinearLayout lin_payment;
	@ViewInject(R.id.lin_reset)
	private LinearLayout lin_reset;
	@ViewInject(R.id.lin_bank)
	private LinearLayout lin_bank;
	@ViewInject(R.id.lin_red)
	private LinearLayout lin_red;
	@ViewInject(R.id.lin_rebate)
	private LinearLayout lin_rebate;
	@ViewInject(R.id.lin_record)
	private LinearLayout lin_record;
	@ViewInject(R.id.lin_feedback)
	private LinearLayout lin_feedback;
	/**
	 * Last user profile read from MainApplication; refreshed in onResume, update and setView, and
	 * read by the recharge and withdrawal branches.
	 */
	private UserInfoBean userInfoBean;
	/**
	 * Deal totals (red packets, unpaid money) read from MainApplication; stays null until update
	 * or setView runs.
	 */
	private UserDealBean userDealBean;

	private MainApplication app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root params are not applied against the
		// container.
		View view = View.inflate(getActivity(), R.layout.fragment_me, null);
		app = MainApplication.getInstance();
		// Registered before initData(), which may issue the first user-info request, so its
		// notification can reach update().
		DataObserver.getInstance().addObserver(this);
		initView(view);
		initListener();
		initData();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After removal, notifications no longer reach update() or the view fields of a destroyed
		// view.
		DataObserver.getInstance().deleteObserver(this);
	}

	@Override
	protected void initView(View view) {
		// Must run before any injected field is used; every later line in this class relies on
		// those fields being set.
		ViewUtils.inject(this, view);
		tv_name.setText("");

		tv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_register.getPaint().setAntiAlias(true);

		scroll_view.getLoadingLayoutProxy().setLastUpdatedLabel("");
		scroll_view.getLoadingLayoutProxy().setPullLabel("下拉刷新");
		scroll_view.getLoadingLayoutProxy().setRefreshingLabel("加载中");
		scroll_view.getLoadingLayoutProxy().setReleaseLabel("松开可以刷新");
		// Pull-to-refresh only from the top; pulling at the bottom does nothing.
		scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Set a listener to be invoked when the list should be refreshed.
		scroll_view
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
						// Only requests fresh data; the spinner is stopped in update(), on code 1
						// or on any code other than 2.
						MainApplication.getUserinfo();
					}
				});
	}

	@Override
	protected void initData() {
		// Picks which of the two panels is visible; the account panel is also made visible again
		// by update() on code 1.
		if (MainApplication.isLogin()) {
			MainApplication.getUserinfo();
			lin_no_login.setVisibility(View.GONE);
			scroll_view.setVisibility(View.VISIBLE);
		} else {
			lin_no_login.setVisibility(View.VISIBLE);
			scroll_view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {
		btn_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		lin_assets.setOnClickListener(this);
		lin_record.setOnClickListener(this);
		lin_reset.setOnClickListener(this);
		lin_red.setOnClickListener(this);
		lin_payment.setOnClickListener(this);
		lin_me.setOnClickListener(this);
		lin_bank.setOnClickListener(this);
		btn_recharge.setOnClickListener(this);
		btn_drawals.setOnClickListener(this);
		lin_logout.setOnClickListener(this);
		lin_rebate.setOnClickListener(this);
		lin_feedback.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("onresume", "onResume");
		if (MainApplication.isLogin()) {
			// Keeps the cached profile available for the tap handlers before the requested refresh
			// arrives through update().
			userInfoBean = MainApplication.getUserinfoBean();
			MainApplication.getUserinfo();
		} else {
			lin_no_login.setVisibility(View.VISIBLE);
			scroll_view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_login:// 登陆
			intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_register:// 注册
			intent = new Intent(getActivity(), RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_recharge:// 充值
			// Both recharge and withdrawal stop here when no profile is cached, before reading any
			// flag.
			if (MainApplication.getUserinfoBean() == null) {
				showToast("用户信息不完整 ,请您重新登陆");
				return;
			}
			String idCardType = MainApplication.getUserinfoBean()
					.getIdcard_number();
			// A missing ID number or one shorter than 6 characters counts as unverified and sends
			// the user to identity verification first.
			if (idCardType == null || idCardType.length() < 6) {
				intent = new Intent(getActivity(), VerificationActivity.class);
				startActivity(intent);
			} else {
				// Flags are strings; only the exact value "1" means bound, so null or any other
				// value goes to the bind page.
				if ("1".equals(userInfoBean.getIs_bank_binded())) {
					intent = new Intent(getActivity(), RechargeActivity.class);
					startActivity(intent);
				} else {
					showToast("请先绑定银行卡");
					intent = new Intent(getActivity(), MyWebViewBank.class);
					// The query string from ParamsUtil.getParam(null) is appended to the page
					// address.
					intent.putExtra("url",
							"http://203.0.113.10:8082/bank"
									+ ParamsUtil.getParam(null));
					intent.putExtra("title", "绑定银行卡");
					startActivity(intent);
				}
			}
			break;
		case R.id.lin_me:// 个人信息

			intent = new Intent(getActivity(), UserInfoActivity.class);
			// Either extra may be null if no update() has delivered data yet.
			intent.putExtra("userdeal", userDealBean);
			intent.putExtra("userInfoBean", userInfoBean);
			startActivity(intent);
			break;
		case R.id.btn_drawals:// 提现
			if (MainApplication.getUserinfoBean() == null) {
				showToast("用户信息不完整 ,请您重新登陆");
				return;
			}
			String real_idCardType = MainApplication.getUserinfoBean()
					.getIdcard_number();
			if (real_idCardType == null || real_idCardType.length() < 6) {
				intent = new Intent(getActivity(), VerificationActivity.class);
				startActivity(intent);
			} else {
				Log.e("userInfoBean  ", String.valueOf(userInfoBean.getBank_full_name()));
				// Withdrawal routing: verified with a non-empty bank name and city code opens
				// DrawalsActivity; verified with an empty name or missing city code opens the
				// bank-edit page; not verified but bound opens recharge as first-recharge
				// verification; neither opens the bind page.
				if ("1".equals(userInfoBean.getIs_bank_verified())) {
					if ("".equals(userInfoBean.getBank_full_name())
							|| null == userInfoBean.getBank_city_code()
							|| "".equals(userInfoBean.getBank_city_code())) {
						showToast("请验证银行卡信息");
						intent = new Intent(getActivity(), MyWebViewBank.class);
						intent.putExtra("url",
								"http://203.0.113.10:8082/bank/bankEdit"
										+ ParamsUtil.getParam(null));
						intent.putExtra("title", "绑定银行卡");
						startActivity(intent);
					} else {
						intent = new Intent(getActivity(),
								DrawalsActivity.class);
						startActivity(intent);
					}
				} else {

					if ("1".equals(userInfoBean.getIs_bank_binded())) {
						showToast("首次充值验证");
						intent = new Intent(getActivity(),
								RechargeActivity.class);
						startActivity(intent);
					} else {
						showToast("请先绑定银行卡");
						intent = new Intent(getActivity(), MyWebViewBank.class);
						intent.putExtra(
								"url",
								"http://203.0.113.10:8082/bank"
										+ ParamsUtil.getParam(null));
						intent.putExtra("title", "绑定银行卡");
						startActivity(intent);
					}
				}
			}

			break;
		case R.id.lin_assets:// 我的投资
			intent = new Intent(getActivity(), InvestmentRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.lin_payment:// 还款记录
			intent = new Intent(getActivity(), RepayActivity.class);
			startActivity(intent);
			break;
		case R.id.lin_record:// 资金记录
			intent = new Intent(getActivity(), MoneyRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.lin_bank:// 绑定银行卡
			intent = new Intent(getActivity(), MyWebViewBank.class);
			intent.putExtra("url", "http://203.0.113.10:8082/user/myBankCard"
					+ ParamsUtil.getParam(null));
			intent.putExtra("title", "绑定银行卡");
			startActivity(intent);
			break;
		case R.id.lin_red:// 我的红包
			intent = new Intent(getActivity(), MyVoucherActivity.class);
			startActivity(intent);
			break;
		case R.id.lin_rebate:// 我的邀请码
			intent = new Intent(getActivity(), MyWebViewCode.class);
			intent.putExtra(
					"url",
					"http://203.0.113.10:8082/user/myRebate"
							+ ParamsUtil.getParam(null));
			intent.putExtra("title", "我的邀请码");
			startActivity(intent);
			break;
		case R.id.lin_reset:// 重置密码
			intent = new Intent(getActivity(), FindPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.lin_feedback:// 意见反馈
			// Opens the feedback screen provided by the Umeng feedback library.
			FeedbackAgent agent = new FeedbackAgent(getActivity());
			agent.startFeedbackActivity();
			break;
		case R.id.lin_logout:// 退出登录

			// 清除手势密码
			SharedPreferences preferences = getActivity().getSharedPreferences(
					"lock", getActivity().MODE_PRIVATE);
			// Putting null removes the gesture lock key; commit() writes synchronously, before the
			// cache is cleared and activities are finished.
			preferences.edit().putString("lock_key", null).commit();

			MainApplication.clearCache();
			// Other activities are finished before LoginActivity starts, so login becomes the
			// entry screen.
			MainApplication.finishOthers();
			intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Expects MainApplication to hold a non-null profile and deal bean; update() only calls it
	 * when the profile is non-null.
	 */
	public void setView() {
		userInfoBean = MainApplication.getUserinfoBean();
		userDealBean = MainApplication.getUserDealBean();
		Log.e("userInfoBean", userInfoBean.getMobile() + " 名字 "
				+ userInfoBean.getReal_name());
		if ("".equals(userInfoBean.getReal_name())) {
			tv_name.setText("");
		} else {
			tv_name.setText(userInfoBean.getReal_name());
		}

		StringBuffer sb = new StringBuffer();
		String mobile = userInfoBean.getMobile();
		// Keeps the first 4 and everything from index 7: "13812345678" becomes "1381****5678"; the
		// number needs at least 7 characters.
		sb.append(mobile.substring(0, 4)).append("****")
				.append(mobile.substring(7, mobile.length()));
		tv_phone.setText(sb.toString());

		// Red packets count as 0 when null, empty or the literal text "null"; balance "100.5" plus
		// hongbao "20" displays "120.50".
		float balance = Float.parseFloat(userInfoBean.getBalance());
		float hongbao = 0;
		if (null != userDealBean.getHongbao()
				&& !"".equals(userDealBean.getHongbao())
				&& !"null".equals(userDealBean.getHongbao())) {
			hongbao = Float.parseFloat(userDealBean.getHongbao());
		}
		DecimalFormat dcf = new DecimalFormat("0.00");
		tv_account.setText(dcf.format(balance + hongbao));
		tv_assets.setText(userDealBean.getTotal_unpaid_money());

		// Later checks overwrite earlier ones: a pending unbind request ("1" from getBankApply)
		// wins, then verified gives "已验证", then bound gives "请充值验证", otherwise "未绑定".
		if ("1".equals(userInfoBean.getIs_bank_verified())) {
			tv_bind.setText("已绑定");
		} else if ("1".equals(userInfoBean.getIs_bank_binded())) {
			tv_bind.setText("请充值验证");
		} else {
			tv_bind.setText("未绑定");
		}
		if ("1".equals(userInfoBean.getIs_bank_verified())) {
			tv_bind.setText("已验证");
		}
		if ("1".equals(userInfoBean.getBankApply())) {
			tv_bind.setText("解绑申请中");
		}
		tv_red.setText("");
	}

	@Override
	public void update(Observable arg0, Object data) {
		// The notification payload must be an Integer; code 1 means data is ready, 2 asks for a
		// new fetch, anything else is a failure.
		int temp = (Integer) data;
		if (temp == 1) {
			userInfoBean = MainApplication.getUserinfoBean();
			userDealBean = MainApplication.getUserDealBean();
			Log.e("现在", "------------------update");
			// Ends a pull-to-refresh in progress; harmless when no refresh was running.
			scroll_view.onRefreshComplete();
			if (userInfoBean != null) {
				setView();
			}
			// Shows the account panel even when the profile is null and setView() is skipped.
			lin_no_login.setVisibility(View.GONE);
			scroll_view.setVisibility(View.VISIBLE);
		} else if (temp == 2) {
			// Code 2 only triggers another fetch, whose result comes back through a later
			// notification.
			MainApplication.getUserinfo();
		} else {
			// Any exception from showing the toast or ending the refresh is ignored.
			try {
				showToast("网络不好请重试");
				scroll_view.onRefreshComplete();
			} catch (Exception e) {

			}
		}

	}
}
