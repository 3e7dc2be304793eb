/*
 * Shows the user's wallet balances, read from the local ACache entry "useraccount" with no network
 * request. onCreateView binds the views and opens the cache. It then runs initData, which fills
 * the amount texts, and initListener, which makes the header rows, panels and tip clickable.
 * onClick toggles two detail panels and their arrows using the flag fields, opens a help page or
 * shows a tip dialog. onKeyDown consumes the back key and every other key.
 */
package com.dorderex.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.utils.ExchangeDialog;
import com.dorderex.utils.RotateUtils;
import com.dorderex.utils.Utils;
import com.dorderex.utils.simplecache.ACache;
import com.squareup.leakcanary.RefWatcher;

import icyd.com.library.base.BaseFragment;
import icyd.com.library.base.core.CoreAnim;

/**
 * 我的钱包
 */
public class WalletFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.f_wallet_tv_money)
    TextView fWalletTvMoney;
    @Bind(R.id.f_wallet_tv_residue_money)
    TextView fWalletTvResidueMoney;
    @Bind(R.id.f_wallet_tv_frost_money)
    TextView fWalletTvFrostMoney;
    @Bind(R.id.f_wallet_tv_sxz_money)
    TextView fWalletTvSxzMoney;
    @Bind(R.id.f_wallet_tv_zdt_money)
    TextView fWalletTvZdtMoney;
    @Bind(R.id.f_wallet_tv_dh_money)
    TextView fWalletTvDhMoney;
    @Bind(R.id.ll_account)
    LinearLayout ll_account;    // 账户余额项
    @Bind(R.id.ll_block_money)
    LinearLayout ll_block_money; // 冻结金额详情项
    @Bind(R.id.f_to_invest)
    TextView f_to_invest;
    @Bind(R.id.f_processing_of_money)
    TextView f_processing_of_money; // 处理中的金额
    @Bind(R.id.f_roll_money)
    TextView f_roll_money;          // 滚动项目的金额
    @Bind(R.id.f_regular_block_money)
    TextView f_regular_block_money; // 定期
    @Bind(R.id.f_withdraw_block_money)
    TextView f_withdraw_block_money; // 提现中的冻结金额
    @Bind(R.id.iv_down_1)
    ImageView iv_down_1;
    @Bind(R.id.iv_down_2)
    ImageView iv_down_2;
    @Bind(R.id.rl_account_money)
    RelativeLayout rl_account_money;
    @Bind(R.id.rl_frost_money)
    RelativeLayout rl_frost_money;
    @Bind(R.id.ll_money)
    LinearLayout ll_money;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.rl_tip)
    RelativeLayout rl_tip;


    /**
     * Holds the cached account snapshot. It is null when nothing is cached, and then the views
     * keep their layout defaults.
     */
    private UserAccountBean mUserAccountBean;
    private ACache mCache;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_wallet_layout, container, false);
        ButterKnife.bind(this, view);

        // Must run before initData, which reads the account from this cache.
        mCache = ACache.get(mActivity);

        initData();
        initListener();
        return view;
    }


    private void initListener() {
        rl_account_money.setOnClickListener(this);
        rl_frost_money.setOnClickListener(this);
        ll_money.setOnClickListener(this);
        rl_tip.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
    }


    private void initData() {
        BaseApplication.getInstance();
        BaseApplication.getUserinfo();
        // The cached object is cast to UserAccountBean, and a null result skips all of the filling
        // below.
        mUserAccountBean = (UserAccountBean) mCache.getAsObject("useraccount");
        if (null != mUserAccountBean) {
            UserAccountBean.DataBean.UserInfoBean.JxInfoBean mJxInfoBean = mUserAccountBean.getData().getUserInfo().getJxInfo();
            Double money1 = Utils.formatMoney(mJxInfoBean.getUserBalance());
            Double money2 = Utils.formatMoney(mJxInfoBean.getFrozeMoney());
            Double money3 = Utils.formatMoney(mUserAccountBean.getData().getCurrent().getCurrentMoney());
            Double money4 = Utils.formatMoney(mUserAccountBean.getData().getUserDealMoney().getTotal_unpaid_base());
            // The headline total is the sum of balance, frozen money, current money and unpaid
            // base; for example, 100 + 20 + 30 + 50 gives 200.0, which Formatdecimal renders.
            Double totalMoney = money1 + money2 + money3 + money4;

            fWalletTvMoney.setText(Utils.Formatdecimal("" + totalMoney));
            fWalletTvSxzMoney.setText(Utils.Formatdecimal(mUserAccountBean.getData().getCurrent().getCurrentMoney()));
            fWalletTvZdtMoney.setText(Utils.Formatdecimal(mUserAccountBean.getData().getUserDealMoney().getTotal_unpaid_base()));
            fWalletTvDhMoney.setText(Utils.Formatdecimal(mUserAccountBean.getData().getUserDealMoney().getTotal_unpaid_interest()));
            fWalletTvResidueMoney.setText(Utils.Formatdecimal(mJxInfoBean.getUserBalance()));
            // When the account is flagged hidden and has hidden text, that text overwrites the
            // balance and total. The total gets the hidden text plus a line of time text, styled
            // using the hidden text's length.
            if (mUserAccountBean.getData().getUserInfo().getJxInfo().isHidden() && !TextUtils.isEmpty(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex())) {
                fWalletTvResidueMoney.setText(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTextShort());
                fWalletTvMoney.setText(Utils.styledText(getContext(), mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex() + "\n" + mUserAccountBean.getData().getUserInfo().getJxInfo().getTimeHiddenText(), mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex().length()), TextView.BufferType.SPANNABLE);
            }

            // These breakdown amounts are set whether or not the hidden texts replaced the
            // headline figures.
            f_to_invest.setText(Utils.Formatdecimal(mJxInfoBean.getBalance()));
            f_processing_of_money.setText(Utils.Formatdecimal(mJxInfoBean.getCurrentReInvestMoney()));
            fWalletTvFrostMoney.setText(Utils.Formatdecimal(mJxInfoBean.getFrozeMoney()));
            f_roll_money.setText(Utils.Formatdecimal(mJxInfoBean.getCurrentfrozeMoney()));
            f_regular_block_money.setText(Utils.Formatdecimal(mJxInfoBean.getDealFrozenMoney()));
            f_withdraw_block_money.setText(Utils.Formatdecimal(mJxInfoBean.getWithDrawFrozenMoney()));

            // Same condition as above, so the tip row appears exactly when the hidden texts are
            // shown.
            if (mUserAccountBean.getData().getUserInfo().getJxInfo().isHidden() && !TextUtils.isEmpty(mUserAccountBean.getData().getUserInfo().getJxInfo().getHiddenTex())) {
                rl_tip.setVisibility(View.VISIBLE);
            } else {
                rl_tip.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views before RefWatcher checks that this fragment gets
        // garbage-collected.
        ButterKnife.unbind(this);
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        refWatcher.watch(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("null", null);
        }
        // Returns true for every key, so none reaches the default handling.
        return true;
    }

    /**
     * Both flags start true, meaning the next click on that row opens its panel; each click flips
     * the flag.
     */
    boolean flag_account = true;
    boolean flag_block = true;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A Bundle is created on every click, though only the two help-page branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_money:
                showTip();
                break;
            case R.id.rl_tip:
                // Opens the same help page and title as tv_detail, through openPage with a fade.
                bundle.putString("url", "http://h5.help.wallet.example/Article/288.html");
                bundle.putString("title", "小道解惑");
                openPage("my", bundle, CoreAnim.fade, true);
                break;
            case R.id.rl_account_money:
                // On the first click the flag is true, so the panel becomes visible and the arrow
                // turns with true. The flag then becomes false, so the next click hides the panel.
                ll_account.setVisibility(flag_account ? View.VISIBLE : View.GONE);
                RotateUtils.rotateArrow(iv_down_1, flag_account);
                flag_account = !flag_account;
                break;
            case R.id.rl_frost_money:
                // Same toggle as the account row, written as an if/else for the frozen-money
                // panel.
                if (flag_block) {
                    ll_block_money.setVisibility(View.VISIBLE);

                } else {
                    ll_block_money.setVisibility(View.GONE);

                }
                RotateUtils.rotateArrow(iv_down_2, flag_block);
                flag_block = !flag_block;
                break;
            case R.id.tv_detail:
                bundle.putString("url", "http://h5.help.wallet.example/Article/288.html");
                bundle.putString("title", "小道解惑");
                openPage("my", bundle, CoreAnim.fade, true);
                break;
        }

    }


    /**
     * Shows a one-button dialog with the wallet_tip_4 text, and the button only closes it.
     */
    public void showTip() {
        // Declared final because the confirm listener dismisses this same dialog.
        final ExchangeDialog dialog = new ExchangeDialog(mActivity);
        dialog.setMsgText(getString(R.string.wallet_tip_4));
        dialog.setConfirmBtnSign("确定", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
