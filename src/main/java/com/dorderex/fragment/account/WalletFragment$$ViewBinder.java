/*
 * Copies the twenty @Bind views of WalletFragment out of the inflated wallet layout, and clears
 * them again. ButterKnife.bind calls bind from onCreateView. The fragment then fills the text
 * views from cached account data and uses the layouts and arrows as expand toggles.
 * ButterKnife.unbind calls unbind from onDestroyView.
 */
package com.dorderex.fragment.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class WalletFragment$$ViewBinder<T extends WalletFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each of the twenty ids must exist in the source layout
   * or binding fails with the quoted field name. castView then checks the view against the
   * declared field type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The first six fields are the amount texts initData fills: the total, the balance, the frozen
    // money, and the three texts set from current money, unpaid base and unpaid interest.
    view = finder.findRequiredView(source, R.id.f_wallet_tv_money, "field 'fWalletTvMoney'");
    target.fWalletTvMoney = (TextView) finder.castView(view, R.id.f_wallet_tv_money, "field 'fWalletTvMoney'");
    view = finder.findRequiredView(source, R.id.f_wallet_tv_residue_money, "field 'fWalletTvResidueMoney'");
    target.fWalletTvResidueMoney = (TextView) finder.castView(view, R.id.f_wallet_tv_residue_money, "field 'fWalletTvResidueMoney'");
    view = finder.findRequiredView(source, R.id.f_wallet_tv_frost_money, "field 'fWalletTvFrostMoney'");
    target.fWalletTvFrostMoney = (TextView) finder.castView(view, R.id.f_wallet_tv_frost_money, "field 'fWalletTvFrostMoney'");
    view = finder.findRequiredView(source, R.id.f_wallet_tv_sxz_money, "field 'fWalletTvSxzMoney'");
    target.fWalletTvSxzMoney = (TextView) finder.castView(view, R.id.f_wallet_tv_sxz_money, "field 'fWalletTvSxzMoney'");
    view = finder.findRequiredView(source, R.id.f_wallet_tv_zdt_money, "field 'fWalletTvZdtMoney'");
    target.fWalletTvZdtMoney = (TextView) finder.castView(view, R.id.f_wallet_tv_zdt_money, "field 'fWalletTvZdtMoney'");
    view = finder.findRequiredView(source, R.id.f_wallet_tv_dh_money, "field 'fWalletTvDhMoney'");
    target.fWalletTvDhMoney = (TextView) finder.castView(view, R.id.f_wallet_tv_dh_money, "field 'fWalletTvDhMoney'");
    // ll_account and ll_block_money are the detail panels whose visibility onClick toggles.
    view = finder.findRequiredView(source, R.id.ll_account, "field 'll_account'");
    target.ll_account = (LinearLayout) finder.castView(view, R.id.ll_account, "field 'll_account'");
    view = finder.findRequiredView(source, R.id.ll_block_money, "field 'll_block_money'");
    target.ll_block_money = (LinearLayout) finder.castView(view, R.id.ll_block_money, "field 'll_block_money'");
    // These five texts receive the breakdown amounts from JxInfoBean in initData.
    view = finder.findRequiredView(source, R.id.f_to_invest, "field 'f_to_invest'");
    target.f_to_invest = (TextView) finder.castView(view, R.id.f_to_invest, "field 'f_to_invest'");
    view = finder.findRequiredView(source, R.id.f_processing_of_money, "field 'f_processing_of_money'");
    target.f_processing_of_money = (TextView) finder.castView(view, R.id.f_processing_of_money, "field 'f_processing_of_money'");
    view = finder.findRequiredView(source, R.id.f_roll_money, "field 'f_roll_money'");
    target.f_roll_money = (TextView) finder.castView(view, R.id.f_roll_money, "field 'f_roll_money'");
    view = finder.findRequiredView(source, R.id.f_regular_block_money, "field 'f_regular_block_money'");
    target.f_regular_block_money = (TextView) finder.castView(view, R.id.f_regular_block_money, "field 'f_regular_block_money'");
    view = finder.findRequiredView(source, R.id.f_withdraw_block_money, "field 'f_withdraw_block_money'");
    target.f_withdraw_block_money = (TextView) finder.castView(view, R.id.f_withdraw_block_money, "field 'f_withdraw_block_money'");
    // The two arrows are rotated by RotateUtils as their panels open and close.
    view = finder.findRequiredView(source, R.id.iv_down_1, "field 'iv_down_1'");
    target.iv_down_1 = (ImageView) finder.castView(view, R.id.iv_down_1, "field 'iv_down_1'");
    view = finder.findRequiredView(source, R.id.iv_down_2, "field 'iv_down_2'");
    target.iv_down_2 = (ImageView) finder.castView(view, R.id.iv_down_2, "field 'iv_down_2'");
    // rl_account_money, rl_frost_money, ll_money, tv_detail and rl_tip are the click targets
    // registered in initListener.
    view = finder.findRequiredView(source, R.id.rl_account_money, "field 'rl_account_money'");
    target.rl_account_money = (RelativeLayout) finder.castView(view, R.id.rl_account_money, "field 'rl_account_money'");
    view = finder.findRequiredView(source, R.id.rl_frost_money, "field 'rl_frost_money'");
    target.rl_frost_money = (RelativeLayout) finder.castView(view, R.id.rl_frost_money, "field 'rl_frost_money'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money'");
    target.ll_money = (LinearLayout) finder.castView(view, R.id.ll_money, "field 'll_money'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    // initData also shows or hides rl_tip, depending on the hidden-balance flag.
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'rl_tip'");
    target.rl_tip = (RelativeLayout) finder.castView(view, R.id.rl_tip, "field 'rl_tip'");
  }

  /**
   * Clears all twenty fields so the fragment keeps no view references once its view is destroyed.
   * Any field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.fWalletTvMoney = null;
    target.fWalletTvResidueMoney = null;
    target.fWalletTvFrostMoney = null;
    target.fWalletTvSxzMoney = null;
    target.fWalletTvZdtMoney = null;
    target.fWalletTvDhMoney = null;
    target.ll_account = null;
    target.ll_block_money = null;
    target.f_to_invest = null;
    target.f_processing_of_money = null;
    target.f_roll_money = null;
    target.f_regular_block_money = null;
    target.f_withdraw_block_money = null;
    target.iv_down_1 = null;
    target.iv_down_2 = null;
    target.rl_account_money = null;
    target.rl_frost_money = null;
    target.ll_money = null;
    target.tv_detail = null;
    target.rl_tip = null;
  }
}
