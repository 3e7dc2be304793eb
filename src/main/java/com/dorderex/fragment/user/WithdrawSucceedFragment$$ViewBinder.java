/*
 * Binds the five @Bind fields of WithdrawSucceedFragment to views in its inflated layout and
 * clears them again. ButterKnife calls bind after inflation and unbind when the view is destroyed.
 */
package com.dorderex.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

public class WithdrawSucceedFragment$$ViewBinder<T extends WithdrawSucceedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id, failing with the quoted field description if absent, then cast
   * to the field's type, including the custom ButtonAllConner.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_wi_succeed_money, "field 'fWiSucceedMoney'");
    target.fWiSucceedMoney = finder.castView(view, R.id.f_wi_succeed_money, "field 'fWiSucceedMoney'");
    view = finder.findRequiredView(source, R.id.f_wi_succeed_im, "field 'fWiSucceedIm'");
    target.fWiSucceedIm = finder.castView(view, R.id.f_wi_succeed_im, "field 'fWiSucceedIm'");
    view = finder.findRequiredView(source, R.id.f_wi_succeed_money_button, "field 'fWiSucceedMoneyButton'");
    target.fWiSucceedMoneyButton = finder.castView(view, R.id.f_wi_succeed_money_button, "field 'fWiSucceedMoneyButton'");
  }

  /**
   * Nulls all five fields so the fragment keeps no references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fWiSucceedMoney = null;
    target.fWiSucceedIm = null;
    target.fWiSucceedMoneyButton = null;
  }
}
