/*
 * Shows a two-tab screen whose tabs swap a wallet child fragment and an earnings child fragment
 * inside one container. onCreateView binds the views, registers for bus events and picks the
 * starting tab from the "page" argument. Tapping the total tab does not switch tabs directly: it
 * shows a progress dialog and asks the application to refresh user info. The EventUpdateMeData
 * with msg 1 that follows dismisses the dialog, then either shows a toast about delayed display or
 * selects tab 0. onDestroyView unbinds the views, passes the fragment to a leak watcher and
 * unregisters from the bus.
 */
package com.dorderex.fragment.jiangxibank;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.fragment.account.EarningsFragment;
import com.dorderex.fragment.account.WalletFragment;
import com.dorderex.layout.widget.ProcessDialog;
import com.dorderex.net.NetUtil;
import com.dorderex.utils.ToastUtil;
import com.dorderex.utils.Utils;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TotalAssetsEarningsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from the "page" argument. Only "totalAssets" selects tab 0; any other value, null
     * included, selects tab 1.
     */
    private String page;
    private BaseApplication app;
    @Bind(R.id.heab_im_return)
    RelativeLayout heabImReturn;
    @Bind(R.id.f_pay_record)
    TextView f_pay_record;
    @Bind(R.id.rb_total_money)
    RadioButton rb_total_money;

    @Bind(R.id.rb_earnings_money)
    RadioButton rb_earnings_money;
    @Bind(R.id.fl_assets)
    FrameLayout fl_assets;
    View view;
    /**
     * Refreshed from the application each time the user-info event arrives.
     */
    private UserAccountBean mUserAccountBean;
    /**
     * Created lazily by select and afterwards only hidden or shown. It is never added a second
     * time.
     */
    WalletFragment walletFragment;
    EarningsFragment earningsFragment;
    /**
     * A new dialog is created on each online tap of the total tab and dismissed when the user-info
     * event arrives.
     */
    ProcessDialog processDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_total_assets_earnings, container, false);
        ButterKnife.bind(this, view);
        app = BaseApplication.getInstance();
        // Paired with unregister in onDestroyView. Without it, onEventMainThread never receives
        // the refreshed user info.
        EventBus.getDefault().register(this);
        // Runs after bind, because select and initListener dereference the bound views.
        initData();
        return view;
    }

    private Bundle getBundle(int newtype) {
        Bundle bundle = new Bundle();
        bundle.putInt("TOTAL_OR_EARNINGS", newtype);
        return bundle;
    }

    private void initData() {
        Bundle bundle = this.getArguments();
        // With no arguments, no tab is selected and the container stays empty, though listeners
        // are still attached.
        if (bundle != null) {
            page = bundle.getString("page");
            if ("totalAssets".equals(page)) {
                select(0);
            } else {
                select(1);
            }

        }

        initListener();
    }

    private void initListener() {
        heabImReturn.setOnClickListener(this);
        f_pay_record.setOnClickListener(this);
        rb_total_money.setOnClickListener(this);
        rb_earnings_money.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // When Utils.isFastClick reports true, the tap is dropped before any branch runs.
        if (!Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.heab_im_return:
                    Utils.HideKeyboard(view);
                    popToBack("", null);
                    break;
                case R.id.f_pay_record:
                    openPage("dealrecord", null, CoreAnim.fade, true);
                    break;
                case R.id.rb_total_money:
                    // Tab 0 is not selected here; that waits for the refreshed user info delivered
                    // to onEventMainThread. Offline, a toast reports a network error and nothing
                    // else happens.
                    if (NetUtil.hasNetwork(mActivity)) { //有网
                        processDialog = new ProcessDialog(mActivity);
                        processDialog.show();
                        app.getUserinfo();
                    } else {//断网
                        ToastUtil.show(mActivity, "网络异常");

                    }
                    break;
                case R.id.rb_earnings_money:
                    // The earnings tab switches at once, with no refresh.
                    select(1);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        // Only msg 1 is handled, which the inline comment marks as user info updated. Other values
        // are ignored.
        switch (event.getMsg()) {
            case 1: //用户个人信息已更新
                if (processDialog != null) processDialog.dismiss();
                mUserAccountBean = app.getUserAccountBean();
                // The chain assumes the bean, its data, user info and jx info are all non-null. If
                // the hidden flag is set and the hidden text is non-empty, the tab stays as it is
                // and only the toast appears.
                if (mUserAccountBean.getData().getUserInfo().getJxInfo().isHidden()
                        && !TextUtils.isEmpty(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex())) {
                    // Example: "abc12:30" has length 8, so substring(3, 8) gives "12:30". A
                    // shorter string is used whole, and null becomes "".
                    String timeHiddenText = mUserAccountBean.getData().getUserInfo().getJxInfo().getTimeHiddenText();
                    //取最后五个字符作为恢复时间
                    String timeStr = timeHiddenText == null ? "" : (timeHiddenText.length() < 5 ? timeHiddenText
                            : timeHiddenText.substring(timeHiddenText.length() - 5, timeHiddenText.length()));

                    // Tells the user that balance and assets are withheld while the bank
                    // processes, and are expected back at timeStr. The toast lasts 3000.
                    Utils.showMyToast(mActivity, "银行处理期间，账户余额及资产会暂缓显示，" +
                            "预计" + timeStr + "恢复", 3000);
                } else { //没有隐藏的标志  正常显示
                    select(0);
                }
                break;
            default:
                break;
        }
    }

    //选中的界面下标
    private void select(int index) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both existing children are hidden first, so after commit only the one shown below is
        // visible.
        hidtFragment(ft);

        switch (index) {
            case 0:
                // The total tab gets the highlight color and the sliding block background, and
                // earnings loses both. Case 1 mirrors this.
                rb_total_money.setTextColor(getResources().getColor(R.color.s_count));
                rb_total_money.setBackgroundResource(R.drawable.image_sliding_block);//设置背景图片
                rb_earnings_money.setBackgroundDrawable(null);
                rb_earnings_money.setTextColor(getResources().getColor(R.color.category_tab_text));
                if (walletFragment == null) {
                    walletFragment = new WalletFragment();
                    ft.add(R.id.fl_assets, walletFragment);
                } else {
                    ft.show(walletFragment);
                }
                break;
            case 1:
                rb_total_money.setTextColor(getResources().getColor(R.color.category_tab_text));
                rb_earnings_money.setTextColor(getResources().getColor(R.color.s_count));
                rb_earnings_money.setBackgroundResource(R.drawable.image_sliding_block);
                rb_total_money.setBackgroundDrawable(null);
                if (earningsFragment == null) {
                    earningsFragment = new EarningsFragment(1);
                    // Added to fl_assets only on first selection. Later selections just show it
                    // again.
                    ft.add(R.id.fl_assets, earningsFragment);
                } else {
                    ft.show(earningsFragment);
                }
                break;
        }
        // One commit applies the hides together with the add or show. An index other than 0 or 1
        // commits only the hides and leaves the container blank.
        ft.commit();
    }

    //将所有的Fragment都置为隐藏状态。
    private void hidtFragment(FragmentTransaction transaction) {
        if (earningsFragment != null) {
            transaction.hide(earningsFragment);
        }
        if (walletFragment != null) {
            transaction.hide(walletFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // true is returned for every key code, so all keys count as consumed, but only back pops
        // the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.HideKeyboard(view);
            popToBack("", null);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the views must not be used after this.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        // The leak watcher receives this fragment once its views are released.
        refWatcher.watch(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
