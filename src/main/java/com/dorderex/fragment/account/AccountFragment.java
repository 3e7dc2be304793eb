/*
 * Account details screen. It reads the cached account bean from the application and fills in the
 * masked mobile number, the real-name status and the bank custody line. Taps on the rows lead to
 * the real-name, custody-opening and settings pages. It registers on the default EventBus when its
 * view is created, unregisters when the view is destroyed, and redraws its texts whenever an
 * update event with message 1 arrives. The cached user info also decides which rows respond to
 * taps.
 */
package com.dorderex.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.eventbus.EventUpdateMeData;
import com.dorderex.utils.PrefeUtil;
import com.dorderex.utils.Utils;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户信息（页面 "account"，我的页面点头像打开）：手机号、实名认证、银行存管，以及去实名、开户、设置的入口；
 * 实名页、开户页、设置页返回到这里
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvMobile;
    private TextView tvName;
    private TextView tvBankcard;
    /**
     * Set by initData from the cached account. While it is null, taps on the real-name and bank
     * rows do nothing.
     */
    private UserAccountBean.DataBean.UserInfoBean userInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_account_layout, container, false);
        tvMobile = (TextView) view.findViewById(R.id.f_account_tv_mobile);
        tvName = (TextView) view.findViewById(R.id.f_account_tv_name);
        tvBankcard = (TextView) view.findViewById(R.id.f_account_tv_bankcard);
        view.findViewById(R.id.heab_im_return).setOnClickListener(this);
        view.findViewById(R.id.f_account_re_name).setOnClickListener(this);
        view.findViewById(R.id.f_account_re_bankcard).setOnClickListener(this);
        view.findViewById(R.id.f_account_re_setting).setOnClickListener(this);
        // Paired with the unregister in onDestroyView, so each view lifetime holds one
        // subscription.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    private void initData() {
        UserAccountBean bean = BaseApplication.getUserAccountBean();
        // Without a cached account, the texts keep their layout defaults.
        if (bean == null) {
            return;
        }
        userInfo = bean.getData().getUserInfo();
        String mobileStr = userInfo.getMobile();
        // Keeps the first three and the last four digits: 13800001234 becomes 138****1234.
        tvMobile.setText(mobileStr.substring(0, 3) + "****" + mobileStr.substring(mobileStr.length() - 4, mobileStr.length()));
        tvName.setText(TextUtils.isEmpty(userInfo.getReal_name()) ? getString(R.string.account_not_verified) : userInfo.getReal_name());
        // Custody status is decided from jx_id, not from the bank binding flags.
        if (Utils.isKaiTongCunGuan(userInfo.getJx_id())) {
            String card = userInfo.getBankcard_id();
            // Shows the bank name and at most the last four card digits; Math.max keeps a shorter
            // string whole, so 123 stays 123.
            tvBankcard.setText(getString(R.string.account_card_tail, userInfo.getBank_name(), card.substring(Math.max(0, card.length() - 4))));
        } else {
            tvBankcard.setText(R.string.account_not_opened);
        }
    }

    @Subscribe
    public void onEventMainThread(EventUpdateMeData event) {
        // Only message 1 triggers a redraw; other values of this event are ignored here.
        if (event.getMsg() == 1) {
            initData();
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.heab_im_return:
                popToBack("", null);
                break;
            case R.id.f_account_re_name:
                // Opens the real-name page with index=true, and only for users who have no real
                // name yet.
                if (userInfo != null && TextUtils.isEmpty(userInfo.getReal_name())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("index", true);
                    openPage("success", bundle, CoreAnim.slide, true);
                }
                break;
            case R.id.f_account_re_bankcard:
                if (userInfo != null && !Utils.isKaiTongCunGuan(userInfo.getJx_id())) {
                    // Saves account under bankcard_page as the origin before opening the custody
                    // page; already-opened users get no action.
                    PrefeUtil.saveString(mActivity, "bankcard_page", "account");
                    openPage("bankcard_jiangxi", null, CoreAnim.slide, true);
                }
                break;
            case R.id.f_account_re_setting:
                openPage("abount", null, CoreAnim.fade, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
