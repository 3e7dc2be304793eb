/*
 * Shows the bank deposit screen as a pager of two or three tabs, built from the logged-in user's
 * account data. onCreateView binds the views, shows a progress dialog and calls updataSliding.
 * updataSliding rebuilds the tabs and sets the sliding lock, then runs initData to jump to the tab
 * named by the page argument and initListener to attach the back handler and dismiss the dialog.
 * EventBus events received between onCreate and onDestroy trigger either a rebuild or a jump to
 * the third tab.
 */
package com.dorderex.fragment.jiangxibank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventPageChange;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.utils.Utils;
import com.squareup.leakcanary.RefWatcher;
import com.zalvomex.tabdemo.sliding.PagerSlidingTabStrip;
import com.zalvomex.tabdemo.sliding.ViewPageFragmentAdapter;

import icyd.com.library.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankKeepFragment extends BaseFragment implements View.OnClickListener {
    View view;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.head_tx_name)
    TextView headTxName;
    private String page;
    @Bind(R.id.f_coupons_page)
    CustomViewPage fCouponsPage;
    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPageFragmentAdapter mTabsAdapter;
    private UserAccountBean mUserAccountBean;
    /**
     * Created once and reused across rebuilds. It is shown in onCreateView and dismissed by
     * initListener at the end of each updataSliding pass.
     */
    private ProcessDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_coupons_keep_bank_ayout, container, false);
        ButterKnife.bind(this, view);
        mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        // The adapter needs the bound pager and the tab strip, so ButterKnife.bind and the strip
        // lookup must run first. updataSliding below relies on this adapter already existing.
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, fCouponsPage);
        BaseApplication.getUserinfo();
        if (dialog == null) {
            dialog = new ProcessDialog(mActivity);
        }
        dialog.show();
        updataSliding();
        // There are at most three tabs, so a limit of three keeps every tab's fragment alive while
        // swiping instead of recreating it.
        fCouponsPage.setOffscreenPageLimit(3);
        //切换页面时收起键盘
        mTabStrip.setOnPagerChange(new PagerSlidingTabStrip.OnPagerChangeLis() {
            @Override
            public void onChanged(int page) {
                Utils.HideKeyboard(view);
            }
        });
        return view;
    }

    /**
     * Builds the arguments for one tab; for example, getBundle(2) gives BUNDLE_KEY_CATALOG = 2 for
     * the SettingPhoneFragment tab.
     */
    private Bundle getBundle(int newType) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_CATALOG", newType);
        return args;
    }

    private void initData() {
        headTxName.setText("银行存管");
        Bundle bundle = getArguments();
        if (bundle != null) {
            //跳转到相应的fragment
            page = bundle.getString("page");
            // Indices follow the order in which updataSliding adds tabs: 0 is GuancunFragment, 1
            // is AccountPWFragment and 2 is SettingPhoneFragment. An unknown or missing page
            // leaves the pager where it is.
            if ("kaitong".equals(page)) {
                //开通
                mTabStrip.viewPager.setCurrentItem(0, false);
            } else if ("setpwd".equals(page)) {
                //修改密码
                mTabStrip.viewPager.setCurrentItem(1, false);
            } else if ("shoujihao".equals(page)) {
                //修改手机号
                mTabStrip.viewPager.setCurrentItem(2, false);
            }
        }
        initListener();
    }

    private void updataSliding() {
        mUserAccountBean = BaseApplication.getUserAccountBean();
        mTabsAdapter.removeAll();
        mTabsAdapter.addTab("存管账户", "guanchun", GuancunFragment.class, getBundle(0));
        mTabsAdapter.addTab("交易密码", "dianzhi", AccountPWFragment.class, getBundle(1));
        // The third tab is added when the account's mobileApply flag is "1", or when the arguments
        // ask for page shoujihao, so that initData's jump to index 2 has a target.
        if ("1".equals(mUserAccountBean.getData().getMobileApply())
                || (getArguments() != null && "shoujihao".equals(getArguments().getString("page")))) {
            mTabsAdapter.addTab("修改手机号", "shoujihao", SettingPhoneFragment.class, getBundle(2));
        }
        // A false result from Utils.isKaiTongCunGuan for the user's jx_id locks sliding on both
        // the tab strip and the pager, and a true result unlocks both.
        mTabStrip.setLockSliding(!Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id()));
        if (null != fCouponsPage) {
            fCouponsPage.setLockSliding(Utils.isKaiTongCunGuan(mUserAccountBean.getData().getUserInfo().getJx_id()) ? false : true);
        }
        initData();
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        dialog.dismiss();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.heab_im_return:
                Utils.HideKeyboard(v);
                popToBack("", null);
                break;
        }
    }

    /**
     * Returns true for every key code, so the fragment consumes all key events. Only back hides
     * the keyboard and pops the fragment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.HideKeyboard(view);
            popToBack("", null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the update handler checks fCouponsPage
        // before rebuilding.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        switch (event.getMsg()) {
            case 1:
                if (fCouponsPage != null) {
                    updataSliding();
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventPageChange event) {
        switch (event.type) {
            case 2:
                mTabStrip.viewPager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
