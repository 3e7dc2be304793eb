/*
 * Runs the recharge screen. It builds a tab pager with three payment-method pages, a header with
 * the cached balance and the user's name and mobile, a refresh button, and a help icon shown only
 * inside a weekday time window. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView. The EventBus registration runs from onCreate to onDestroy. An EventRecharge with
 * value 1 sends a POST that asks for the status of the order number stored in preferences. An
 * EventUpdateMeData with value 1 redraws the header from the cache.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.dorderex.eventbus.EventRecharge;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.fragment.jiangxibank.CustomViewPage;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.net.ParamsUtil;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.LogUtils;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.dorderex.utils.simplecache.ACache;
import com.dorderex.volley.OnVolleyResponseListener;
import com.dorderex.volley.PostRequest;
import com.dorderex.volley.VolleyManager;
import com.squareup.leakcanary.RefWatcher;
import com.zalvomex.tabdemo.sliding.PagerSlidingTabStrip;
import com.zalvomex.tabdemo.sliding.ViewPageFragmentAdapter;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 充值
 **/
public class NewPayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the three tab pages and drives fCouponsPage; it is built in onCreateView together with
     * mTabStrip.
     */
    protected ViewPageFragmentAdapter mTabsAdapter;
    @Bind(R.id.f_current_tv_account)
    TextView f_current_tv_account;
    @Bind(R.id.f_current_tv_balance)
    TextView f_current_tv_balance;//姓名与手机号
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    protected PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.f_current_bu_recharge)
    ButtonAllConner mRefresh;
    @Bind(R.id.f_coupons_page)
    CustomViewPage fCouponsPage;

    /**
     * Set in onCreateView before initData, because upDataView reads the cached account through it.
     */
    private ACache mCache;
    private UserAccountBean mUserAccountBean;
    private BaseApplication app;
    @Bind(R.id.im_current_what)
    ImageView im_current_what;//每日一币提示

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.f_newpay_fragment, container, false);
        ButterKnife.bind(this, mView);
        mCache = ACache.get(mActivity);
        // The tab strip is looked up by hand rather than bound, and it must exist before the
        // adapter, which takes it as an argument.
        mTabStrip = (PagerSlidingTabStrip) mView.findViewById(R.id.pager_tabstrip);
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, fCouponsPage);
        // Each tab gets a Bundle with a catalog number under BUNDLE_KEY_CATALOG. The values are 0,
        // 1 and 3, so they do not follow tab order: the third tab carries 3.
        mTabsAdapter.addTab("快捷支付", "kuaijie", ShortcutFragment.class, getBundle(0));
        mTabsAdapter.addTab("支付宝转账", "ali", AliFragment.class, getBundle(1));
        mTabsAdapter.addTab("银行转账", "bank", BankFragment.class, getBundle(3));
        // A limit of 3 keeps up to three pages on each side of the current one alive, which with
        // three tabs means no tab page is destroyed while swiping.
        fCouponsPage.setOffscreenPageLimit(3);
        // initData needs both the bound views and mCache, so it must follow ButterKnife.bind and
        // ACache.get.
        initData();
        mTabStrip.setOnPagerChange(new PagerSlidingTabStrip.OnPagerChangeLis() {
            @Override
            public void onChanged(int position) {
                // Hides the keyboard on each tab change so a keyboard opened on one page does not
                // stay over the next.
                Utils.HideKeyboard(mView);
            }
        });
        return mView;
    }

    /**
     * 变换类型
     */
    private Bundle getBundle(int newType) {
        // Builds a fresh Bundle per tab, holding only the catalog number.
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_CATALOG", newType);
        return bundle;
    }

    private void initData() {
        upDataView();
        headTxName.setText("充值");
        // Showing needs a non-weekend day and a getNowTime value from 1330 to 1640 inclusive:
        // exactly 1330 or 1640 shows the icon, while 1329 or 1641 hides it. isWeek returning true
        // hides it at any time.
        if (Utils.isWeek()||Utils.getNowTime() < 1330||Utils.getNowTime()>1640) {//周末或13:30-16:40以外的时段隐藏
            im_current_what.setVisibility(View.GONE);
        } else {
            im_current_what.setVisibility(View.VISIBLE);
        }

        // Listeners are attached only after the views and app are set up, since the handlers use
        // both.
        initListener();
    }

    /**
     * 更新页面显示
     */
    private void upDataView() {
        // app is assigned here, and onClick and the push handler read it. They rely on initData
        // having run this during onCreateView.
        app = BaseApplication.getInstance();
        // Re-reads the cached account on each call, so the header shows whatever was cached last.
        // With nothing cached, the fields keep their previous text.
        mUserAccountBean = (UserAccountBean) mCache.getAsObject("useraccount");
        if (mUserAccountBean != null) {
            f_current_tv_account.setText(Utils.Formatdecimal(mUserAccountBean.getData().getUserInfo().getJxInfo().getBalance()));
            f_current_tv_balance.setText(mUserAccountBean.getData().getUserInfo().getReal_name() + " " + mUserAccountBean.getData().getUserInfo().getMobile());
        }
    }

    private void initListener() {
        mRefresh.setOnClickListener(this);
        heabImReturn.setOnClickListener(this);
        im_current_what.setOnClickListener(this);
    }

    /**
     * Dismissed by the EventUpdateMeData handler, and only while flagShow is true.
     */
    ProcessDialog dialog;


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks that isFastClick flags are dropped, so a quick double tap runs the action once.
        if (Utils.isFastClick()) {
            return;
        } else {
            switch (view.getId()) {
                case R.id.heab_im_return:
                    // The keyboard is hidden through this view's window token before popping;
                    // isActive guards the call.
                    InputMethodManager imm = (InputMethodManager) mActivity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    popToBack("", null);
                    break;
                case R.id.f_current_bu_recharge:
                    // The header is redrawn from the cached account right away. The push handler
                    // redraws it again when an update event with value 1 arrives.
                    app.getUserinfo();
                    upDataView();
                    break;
                case R.id.im_current_what:
                    // The help text is the account's CurrentReInvestMoney, passed through
                    // Formatdecimal with 元 appended.
                    Utils.showHelp(getContext(), Utils.Formatdecimal(app.getUserAccountBean().getData().getUserInfo().getJxInfo().getCurrentReInvestMoney()) + "元");
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            popToBack("", null);
        }
        // Always returns true, so every key event counts as consumed.
        return true;
    }

    //防止内存泄漏
    @Override
    public void onDestroyView() {
        // The order is super first, then unbind to null the bound fields. RefWatcher.watch then
        // asks LeakCanary to check later that this fragment is garbage-collected.
        super.onDestroyView();
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so this must stay in a method that runs once per instance.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(EventRecharge metwo) {
        // Only value 1 of rechareg starts a status query; any other value is ignored.
        switch (metwo.rechareg) {
            case 1:
                addMoneyStatus("https://mapi.app.example/user/queryDepositOrder");//查询充值结果
                break;
        }
    }

    /**
     * Checked and cleared in the EventUpdateMeData handler.
     */
    boolean flagShow = false;//标记推送来了

    /**
     * 接收推送回来的充值消息
     */
    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        // For value 1, the dialog is closed and the reinvest-money help is shown only when
        // flagShow is set. The header refresh happens in either case, and other values do nothing.
        switch (event.getMsg()) {
            case 1:
                if (flagShow) {
                    dialog.dismiss();
                    flagShow = false;
                    Utils.showHelp(getContext(), Utils.Formatdecimal(app.getUserAccountBean().getData().getUserInfo().getJxInfo().getCurrentReInvestMoney()) + "元");
                }
                upDataView();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no events reach the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 充值状态查询
     */
    @SuppressWarnings("unchecked")
    private void addMoneyStatus(String url) {
        // With no network, no request is built and only a toast is shown.
        if (!NetUtil.hasNetwork(getContext())) {
            showToast("网络异常！");
        } else {
            // The listener is built first, but nothing is sent until VolleyManager.addRequest
            // queues the request at the end.
            PostRequest<String> request = new PostRequest(url,
                    String.class, new OnVolleyResponseListener<String>() {
                @Override
                public void onError(VolleyError volleyError) {
                    // Any Volley error shows the bank_notify text in a dialog with one confirm
                    // button, which just closes it.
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
                public void onSuccess(String result) {
                    try {
                        LogUtils.e("NewPayFragment", "response  :" + result);
                        JSONObject json = new JSONObject(result);
                        // optString returns an empty string for missing keys, so a response with
                        // no errCode counts as failure and shows the errMsg toast.
                        String errCode = json.optString("errCode");
                        String errMsg = json.optString("errMsg");
                        String data = json.optString("data");
                        if ("0".equals(errCode)) {
                            // status decides the outcome. "1" shows a toast that the recharge has
                            // started, "2" refreshes user info and opens paysucceed with the
                            // amount, and any other value shows a failure toast. For example, data
                            // {"status":"2","amount":"100"} opens paysucceed with money "100".
                            String status = new JSONObject(data).optString("status");
                            if ("1".equals(status)) {
                                ToastUtil.show(getContext(), "已发起充值操作，稍后请更新余额");
                            } else if ("2".equals(status)) {//充值成功
                                app.getUserinfo();
                                Bundle bundle = new Bundle();
                                bundle.putString("money", new JSONObject(data).optString("amount"));
                                openPage("paysucceed", bundle, CoreAnim.slide);
                            } else {
                                ToastUtil.show(getContext(), "充值失败");
                            }
                        } else {
                            showToast(errMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // Goes with the String result type; onSuccess parses the response text itself.
            request.setIsParseJson(false);
            // If no order number is stored under add_money_order_num, an empty string is sent.
            hashMap.put("orderNum", PrefeUtil.getString(getContext(), "add_money_order_num", ""));//充值订单编号
            // The map is passed through ParamsUtil.getParams before it is attached to the request.
            request.setParams(ParamsUtil.getParams(hashMap));
            VolleyManager.addRequest(request, "");
        }
    }
}
