/*
 * Runs a two-step signing screen. It shows step indicators, lets the user pick a per-investment
 * amount from the account's amount list, and posts a sign request from the next button; on success
 * it opens "EasySignWebFragment" with the returned HTML. Progress is kept in `index` (1, 2, 3)
 * together with the two open flags taken from the arguments. An `EventKeepFree` event triggers a
 * status check, and a successful check messages `handler`, which lights the next step and advances
 * `index`. When the view is created, `freeStatusF` chains into `freeQStatusF`, which posts
 * `EventUpdateMe`.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventKeepFree;
import com.dorderex.eventbus.EventUpdateMe;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class EasySignFragment extends BaseFragment implements View.OnClickListener {
	private BaseApplication app;
	/**
	 * Position in `numberList` of the chosen amount. It starts at 0 and only changes when the
	 * picker's confirm is tapped; both sign requests send `numberList.get(mPosition)` as "amount".
	 */
	int mPosition;
	@Bind(R.id.heab_im_return)
	RelativeLayout mReturn;
	@Bind(R.id.et_money_size)
	TextView mMoneySize;
	@Bind(R.id.rl_all)
	RelativeLayout rl_all;
	@Bind(R.id.btn_next)
	Button btn_next;
	@Bind(R.id.v_line_1)
	View v_line_1;
	@Bind(R.id.v_line_2)
	View v_line_2;
	@Bind(R.id.iv_hook)
	ImageView iv_hook;
	@Bind(R.id.iv_2)
	ImageView iv_2;
	@Bind(R.id.tv_free_pw)
	TextView tv_free_pw;
	@Bind(R.id.ll_invest)
	LinearLayout ll_invest;
	@Bind(R.id.tv_tip)
	TextView tv_tip;
	@Bind(R.id.ll_success)
	LinearLayout ll_success;
	@Bind(R.id.tv_sign_success)
	TextView tv_sign_success;
	@Bind(R.id.tv_step_one)
	TextView tv_step_one;
	/**
	 * Fragment arguments, captured by `initData`. `handler` reads this to pick its labels, so any
	 * message must arrive after `initData` has run at least once.
	 */
	Bundle bundle;
	/**
	 * Raw amount strings from user info. `list` holds their display labels in the same order, so
	 * one picker index addresses both.
	 */
	private List<String> numberList;
	private UserAccountBean mUserAccountBean;

	/**
	 * Sent inside `EventUpdateMe` once `freeQStatusF` gets a parseable reply.
	 */
	public static final int TYPE1 = 1;
	public static final int TYPE2 = 2;
	ListView listView;
	/**
	 * Non-null only while the amount picker popup is showing. The return button, the back key and
	 * the amount field all test it, so at most one popup exists at a time.
	 */
	PopupWindow mPopupWindow;
	List<String> list;
	// 1：完成一步签约（或第二步），2：两步签约都已完成
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Once set, every later `initData` call skips its whole body, including rebuilding the
			// amount list, so the step state drawn here is not overwritten from stale arguments.
			flag = true;
			switch (msg.what) {
				// One step was just signed. If the screen was already at step 2, this completes
				// the flow (index 3, success panel). Otherwise it lights step two and moves to
				// index 2. For example, at index 1, a successful debt check while the invest flag
				// is "0" sends 1 and lands on index 2.
				case 1:
					app = BaseApplication.getInstance();
					app.getUserinfo();
					if (index == 2) {
						v_line_2.setBackgroundColor(getResources().getColor(R.color.menu_click));
						iv_hook.setBackgroundResource(R.mipmap.sign_hook_light);
						tv_sign_success.setTextColor(getResources().getColor(R.color.menu_click));
						ll_invest.setVisibility(View.GONE);
						tv_tip.setVisibility(View.GONE);
						ll_success.setVisibility(View.VISIBLE);
						index = 3;
						btn_next.setText("去投资");
					}else{
						v_line_1.setBackgroundColor(getResources().getColor(R.color.menu_click));
						iv_2.setBackgroundResource(R.mipmap.sign_two_light);
						tv_free_pw.setTextColor(getResources().getColor(R.color.menu_click));
						ll_invest.setVisibility(View.GONE);
						ToastUtil.show(mActivity, "加油！还有一步就完成了！");
						index = 2;
					}
					break;
				// Both steps are now signed, so the screen jumps straight to the finished state at
				// index 3 whatever `index` was.
				case 2:
					v_line_2.setBackgroundColor(getResources().getColor(R.color.menu_click));
					iv_hook.setBackgroundResource(R.mipmap.sign_hook_light);
					tv_sign_success.setTextColor(getResources().getColor(R.color.menu_click));
					ll_invest.setVisibility(View.GONE);
					tv_tip.setVisibility(View.GONE);
					ll_success.setVisibility(View.VISIBLE);
					index = 3;
					btn_next.setText("去投资");
					break;
			}
			// Labels and tip are reapplied after every message. Their order follows which key the
			// arguments carried, so the first and second steps keep the same wording as in
			// `initData`.
			if (bundle.containsKey("getNopass_invest_open")) {
				tv_step_one.setText("免密投标签约");
				tv_free_pw.setText("免密债转签约");
				tv_tip.setText(getString(R.string.easy_pw_tip));
			} else {
				tv_step_one.setText("免密债转签约");
				tv_free_pw.setText("免密投标签约");
				tv_tip.setText(getString(R.string.easy_sign_tip));
			}
		}
	};
	boolean flag = false;
	/**
	 * Screen step: 1 means no step signed in this session, 2 means one signed, 3 means done.
	 * `onClick` on `btn_next` branches on it.
	 */
	int index = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so events are still delivered
		// between onDestroyView and onDestroy.
		EventBus.getDefault().register(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_easy_sign, container, false);
		ButterKnife.bind(this, view);
		// Starts the silent invest-then-debt status chain before `initData` runs; its replies
		// arrive asynchronously, after the view is returned.
		freeStatusF("https://api.signpay.example/jxpass/checkNopass");
		initData();
		initListener();
		return view;
	}

	/**
	 * Open flags, where "1" means that signing is in place. They are copied from the arguments in
	 * `initData` and set to "1" by `freeStatus` / `freeQStatus` after a successful check; each
	 * stays null when its key is absent.
	 */
	String getNopass_invest_open;
	String getDebt_open;

	private void initData() {
		app = BaseApplication.getInstance();
		mUserAccountBean = app.getUserAccountBean();
		if (!flag) {
			bundle = getArguments();
			// With the invest key present, invest signing is shown as step one. If user info
			// reports the invest flag as anything but "0", step one is drawn as done and step two
			// is highlighted.
			if (bundle.containsKey("getNopass_invest_open")) {
				getNopass_invest_open = bundle.getString("getNopass_invest_open");
				if (mUserAccountBean.getData().getUserInfo().getNopass_invest_open().equals("0")) {
					tv_step_one.setText("免密投标签约");
					tv_free_pw.setText("免密债转签约");
				} else {
					tv_step_one.setText("免密投标签约");
					tv_free_pw.setText("免密债转签约");
					v_line_1.setBackgroundColor(getResources().getColor(R.color.menu_click));
					iv_2.setBackgroundResource(R.mipmap.sign_two_light);
					tv_free_pw.setTextColor(getResources().getColor(R.color.menu_click));
					ll_invest.setVisibility(View.GONE);
					tv_tip.setText(R.string.easy_pw_tip);
				}
			}
			// With the debt key present and the debt flag "1", debt signing is shown first and
			// already done. If both keys are present, this block runs after the invest block, so
			// its labels win.
			if (bundle.containsKey("getDebt_open")) {
				getDebt_open = bundle.getString("getDebt_open");
				if (mUserAccountBean.getData().getUserInfo().getDebt_open().equals("1")) {
					tv_step_one.setText("免密债转签约");
					tv_free_pw.setText("免密投标签约");
					v_line_1.setBackgroundColor(getResources().getColor(R.color.menu_click));
					iv_2.setBackgroundResource(R.mipmap.sign_two_light);
					tv_free_pw.setTextColor(getResources().getColor(R.color.menu_click));
					tv_tip.setText(R.string.easy_sign_tip);
				}
			}

			if (mUserAccountBean != null) {
				numberList = mUserAccountBean.getData().getUserInfo()
						.getAmountlist();
				// Shows the amount at `mPosition` (the first one on first entry), then builds one
				// display label per amount for the picker.
				mMoneySize.setText("单笔投资额度" + Utils.Formatdecimal(numberList.get(mPosition)) + "元");
				list = new ArrayList<>();
				for (int i = 0; i < numberList.size(); i++) {
					list.add("单笔投资额度" + Utils.Formatdecimal(numberList.get(i)) + "元");
				}
			}
		}
	}

	private void initListener() {
		mReturn.setOnClickListener(this);
		mMoneySize.setOnClickListener(this);
		btn_next.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Hands the fragment to LeakCanary's RefWatcher once its view is gone, so the fragment
		// gets reported if something still holds it.
		RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
		refWatcher.watch(this);
	}


	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			// 返回按钮
			case R.id.heab_im_return:
				// Return first closes an open popup; only with no popup does it leave the page.
				// Either way the window dimming is reset to full opacity.
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
					mPopupWindow = null;
				} else {
					popToBack("", null);
				}
				backgroundAlpha(1f);
				Utils.HideKeyboard(view);
				break;
			case R.id.btn_next:
				// At step 1, if invest signing is already open the debt signing request is sent.
				// In every other case the invest signing request is sent.
				if (index == 1) {
					if ("1".equals(getNopass_invest_open)) {
						freeQPw("https://api.signpay.example/jxpass/setDebt");
					} else if ("1".equals(getDebt_open)) {
						freePw("https://api.signpay.example/jxpass/doNopass");
					} else {
						freePw("https://api.signpay.example/jxpass/doNopass");
					}
				} else if (index == 2) {
					//投标签约和债转签约都已经签约过
					if ("1".equals(getNopass_invest_open) && "1".equals(getDebt_open)) {
						v_line_2.setBackgroundColor(getResources().getColor(R.color.menu_click));
						iv_hook.setBackgroundResource(R.mipmap.sign_hook_light);
						tv_sign_success.setTextColor(getResources().getColor(R.color.menu_click));
						ll_invest.setVisibility(View.GONE);
						tv_tip.setVisibility(View.GONE);
						ll_success.setVisibility(View.VISIBLE);
						index = 3;
						//投标签约过，债转签约没有签约
					} else if ("1".equals(getNopass_invest_open)) {
						freeQPw("https://api.signpay.example/jxpass/setDebt");
						//债转签约过，投标签约没有签约
					} else if ("1".equals(getDebt_open)) {
						freePw("https://api.signpay.example/jxpass/doNopass");
						//都没签约过
					} else {
						freeQPw("https://api.signpay.example/jxpass/setDebt");
					}
				}else {
					// Index 3, where the button reads "去投资", just leaves this page.
					popToBack(null,null);
				}
				break;
			case R.id.et_money_size:
				// The guard stops a second popup from being stacked over one already open.
				if (mPopupWindow == null) {
					showHeight();
				}
				break;
		}
	}

	/**
	 * 按键监听，监听返回按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the popup if open, otherwise leaves the page. The method returns true for
		// every key code, so all key events end here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
				mPopupWindow = null;
			} else {
				popToBack("", null);
			}
			backgroundAlpha(1f);
		}
		return true;
	}

	/**
	 * 显示投资额度选择的popWindowMenu
	 */
	private void showHeight() {
		// Builds the amount picker from `pop_height`. Confirm copies the picker value into
		// `mPosition` and refreshes the amount label; cancel only closes the popup.
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View menuView = inflater.inflate(R.layout.pop_height, null);
		final NumberPicker numberPicker = (NumberPicker) menuView
				.findViewById(R.id.np_height);
		TextView tv_date_ensure = (TextView) menuView
				.findViewById(R.id.tv_date_ensure);
		TextView tv_cancle = (TextView) menuView.findViewById(R.id.tv_cancle);
		// Blocking descendant focus keeps the picker's inner text field from taking focus, so no
		// keyboard edit of the value appears.
		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		tv_date_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				mPosition = numberPicker.getValue();
				mMoneySize.setText("单笔投资额度" + Utils.Formatdecimal(numberList.get(mPosition)) + "元");
				popDismiss();
			}
		});
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				popDismiss();
			}
		});
		// One label per amount, with the range 0 to size − 1. For example, three amounts give
		// values 0–2 showing labels 0–2, starting at the current `mPosition`.
		numberPicker.setDisplayedValues(
				list.toArray(new String[numberList.size()]));
		numberPicker.setMinValue(0);
		numberPicker.setMaxValue(numberList.size() - 1);
		numberPicker.setValue(mPosition);//设置初始值
		numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {    //监听选中事件

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			}
		});
		showBottomMenu(rl_all, menuView);
	}

	/**
	 * 底部弹出窗
	 */
	public void showBottomMenu(View parent, View menuView) {
		// The popup is full width, anchored at the bottom of `parent`, and neither focusable nor
		// closed by outside touches. It dims the window to 0.6 until `popDismiss` or a back path
		// restores 1.
		mPopupWindow = new PopupWindow(menuView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		mPopupWindow.setFocusable(false);
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.update();
		VdsAgent.showAtLocation(mPopupWindow, parent, Gravity.BOTTOM, 0, 0);
		backgroundAlpha(0.6f);
	}

	/**
	 * 设置屏幕的背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Alpha is set on the hosting activity's window, so the whole screen dims, not just this
		// fragment.
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * 取消弹出的popWindow
	 */
	private void popDismiss() {
		// Clears the field so the next tap on the amount field may open a new popup.
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
		backgroundAlpha(1f);// 操作恢复正常
	}


	/**
	 * 免密投标签约接口
	 */
	private void freePw(String url) {
		// Invest signing request. With no network it only shows a toast. Otherwise a progress
		// dialog stays up until the reply. A network error shows the bank notice dialog; errCode
		// "0" opens "EasySignWebFragment" with `data` as "htmlStr"; any other code shows errMsg as
		// a toast.
		if (!NetUtil.hasNetwork(getContext())) {
			showToast("网络异常！");
			return;
		}
		final ProcessDialog dialog = new ProcessDialog(mActivity);
		dialog.show();
		PostRequest<String> request = new PostRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				dialog.dismiss();
				final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
				mDialog.setTitleText("提示");
				mDialog.setMsgText(getString(R.string.bank_notify));
				mDialog.show();
				mDialog.setConfirmBtn("确定", new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						mDialog.dismiss();
					}
				}, true);
			}

			@Override
			public void onSuccess(String response) {
				try {
					dialog.dismiss();
					LogUtils.e("bankCard", "response  :" + response);
					JSONObject json = new JSONObject(response);
					String errCode = json.optString("errCode");
					String errMsg = json.optString("errMsg");
					String data = json.optString("data");
					if ("0".equals(errCode)) {
						Bundle bundle = new Bundle();
						bundle.putString("htmlStr", data);
						openPage("EasySignWebFragment", bundle, CoreAnim.fade, true);
					} else {
						showToast(errMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		HashMap<String, String> params = new HashMap<>();
		// The selected amount is sent as the request's only own parameter, passed through
		// `ParamsUtil.getParams` before sending.
		params.put("amount", numberList.get(mPosition));
		request.setIsParseJson(false);
		request.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(request, "");
	}

	/**
	 * 免密债转签约
	 */
	private void freeQPw(String url) {
		// Debt signing request: same flow and reply handling as `freePw`, including the "amount"
		// parameter, against the URL the caller passes.
		if (!NetUtil.hasNetwork(getContext())) {
			showToast("网络异常！");
			return;
		}
		final ProcessDialog dialog = new ProcessDialog(mActivity);
		dialog.show();
		PostRequest<String> request = new PostRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				dialog.dismiss();
				final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
				mDialog.setTitleText("提示");
				mDialog.setMsgText(getString(R.string.bank_notify));
				mDialog.show();
				mDialog.setConfirmBtn("确定", new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						mDialog.dismiss();
					}
				}, true);
			}

			@Override
			public void onSuccess(String response) {
				try {
					dialog.dismiss();
					LogUtils.e("bankCard", "response  :" + response);
					JSONObject json = new JSONObject(response);
					String errCode = json.optString("errCode");
					String errMsg = json.optString("errMsg");
					String data = json.optString("data");
					if ("0".equals(errCode)) {
						Bundle bundle = new Bundle();
						bundle.putString("htmlStr", data);
						openPage("EasySignWebFragment", bundle, CoreAnim.fade, true);
					} else {
						showToast(errMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		HashMap<String, String> params = new HashMap<>();
		request.setIsParseJson(false);
		params.put("amount", numberList.get(mPosition));
		request.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(request, "");
	}

	@Subscribe
	public void onEventMainThread(EventKeepFree event) {
		// Type 0 rechecks invest signing status; any other type rechecks debt signing.
		if (event.type == 0) {
			freeStatus("https://api.signpay.example/jxpass/checkNopass");
		} else {
			freeQStatus("https://api.signpay.example/jxpass/checkDebt");
		}
	}

	@Subscribe
	public void onEventMainThread(EventUpdateMeData event) {
		// Message 1 reruns `initData`. Once a handler message has set `flag`, this does nothing.
		switch (event.getMsg()) {
			case 1:
				initData();
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * 查询免密投标状态
	 */
	private void freeStatus(String url) {
		// Checks invest signing. On errCode "0" it sends handler message 1 when `getDebt_open` is
		// "0", otherwise 2. With the debt key absent, `getDebt_open` is null, so message 2 is sent
		// and the screen shows both steps done.
		if (!NetUtil.hasNetwork(getContext())) {
			showToast("网络异常！");
			return;
		}
		final ProcessDialog dialog = new ProcessDialog(mActivity);
		dialog.show();
		PostRequest<String> request = new PostRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				dialog.dismiss();
				final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
				mDialog.setTitleText("提示");
				mDialog.setMsgText(getString(R.string.bank_notify));
				mDialog.show();
				mDialog.setConfirmBtn("确定", new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						mDialog.dismiss();
					}
				}, true);
			}

			@Override
			public void onSuccess(String response) {
				try {
					dialog.dismiss();
					LogUtils.e("freestatus", "response  :" + response);
					JSONObject json = new JSONObject(response);
					String errCode = json.optString("errCode");
					String errMsg = json.optString("errMsg");
					if ("0".equals(errCode)) {
						if ("0".equals(getDebt_open)) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(2);
						}
						// Recorded as open so that the next `btn_next` or debt check sees invest
						// signing in place.
						getNopass_invest_open = "1";
					} else {
						ToastUtil.show(getContext(), errMsg);
					}
					// User info is refreshed after any parsed reply, including failures.
					app = BaseApplication.getInstance();
					app.getUserinfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		HashMap<String, String> params = new HashMap<>();
		request.setIsParseJson(false);
		request.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(request, "");
	}

	/**
	 * 查询免密债转状态
	 */
	private void freeQStatus(String url) {
		// Mirror of `freeStatus` for debt signing: the message is 1 only when
		// `getNopass_invest_open` is "0", and on success the debt flag becomes "1".
		if (!NetUtil.hasNetwork(getContext())) {
			showToast("网络异常！");
			return;
		}
		final ProcessDialog dialog = new ProcessDialog(mActivity);
		dialog.show();
		PostRequest<String> request = new PostRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				dialog.dismiss();
				final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
				mDialog.setTitleText("提示");
				mDialog.setMsgText(getString(R.string.bank_notify));
				mDialog.show();
				mDialog.setConfirmBtn("确定", new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						mDialog.dismiss();
					}
				}, true);
			}

			@Override
			public void onSuccess(String response) {
				try {
					dialog.dismiss();
					LogUtils.e("freeQstatus", "response  :" + response);
					JSONObject json = new JSONObject(response);
					String errCode = json.optString("errCode");
					String errMsg = json.optString("errMsg");
					if ("0".equals(errCode)) {
						if ("0".equals(getNopass_invest_open)) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(2);
						}
						getDebt_open = "1";
					} else {
						ToastUtil.show(getContext(), errMsg);
					}
					app = BaseApplication.getInstance();
					app.getUserinfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		HashMap<String, String> params = new HashMap<>();
		request.setIsParseJson(false);
		request.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(request, "");
	}


	/**
	 * 查询免密投标状态，随后查询免密债转状态
	 */
	private void freeStatusF(String url) {
		// Silent invest status check: no progress dialog. errCode and errMsg do not change the
		// flow, so any reply that parses as JSON goes on to the debt check.
		if (!NetUtil.hasNetwork(getContext())) {
			showToast("网络异常！");
			return;
		}
		PostRequest<String> request = new PostRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
				mDialog.setTitleText("提示");
				mDialog.setMsgText(getString(R.string.bank_notify));
				mDialog.show();
				mDialog.setConfirmBtn("确定", new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						mDialog.dismiss();
					}
				}, true);
			}

			@Override
			public void onSuccess(String response) {
				try {
					LogUtils.e("freestatus", "response  :" + response);
					JSONObject json = new JSONObject(response);
					json.optString("errCode");
					json.optString("errMsg");
					// Runs the debt check only after this reply arrives, so the two checks never
					// overlap.
					freeQStatusF("https://api.signpay.example/jxpass/checkDebt");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		HashMap<String, String> params = new HashMap<>();
		request.setIsParseJson(false);
		request.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(request, "");
	}

	/**
	 * 查询免密债转状态，随后通知刷新用户数据
	 */
	private void freeQStatusF(String url) {
		if (!NetUtil.hasNetwork(getContext())) {
			showToast("网络异常！");
			return;
		}
		PostRequest<String> request = new PostRequest<String>(url, String.class, new OnVolleyResponseListener<String>() {
			@Override
			public void onError(VolleyError volleyError) {
				final ExchangeDialog mDialog = new ExchangeDialog(mActivity);
				mDialog.setTitleText("提示");
				mDialog.setMsgText(getString(R.string.bank_notify));
				mDialog.show();
				mDialog.setConfirmBtn("确定", new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						mDialog.dismiss();
					}
				}, true);
			}

			@Override
			public void onSuccess(String response) {
				try {
					LogUtils.e("freeQstatus", "response  :" + response);
					JSONObject json = new JSONObject(response);
					json.optString("errCode");
					json.optString("errMsg");
					EventBus.getDefault().post(new EventUpdateMe(TYPE1));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		HashMap<String, String> params = new HashMap<>();
		request.setIsParseJson(false);
		request.setParams(ParamsUtil.getParams(params));
		VolleyManager.addRequest(request, "");
	}
}
