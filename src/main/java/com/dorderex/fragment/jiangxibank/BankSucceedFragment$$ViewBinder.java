/*
 * Binds BankSucceedFragment's header title, return control and two buttons from a source view, and
 * nulls the same four fields in unbind.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class BankSucceedFragment$$ViewBinder<T extends BankSucceedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required and cast to its field's type. A layout without bt_my_accout or bt_invest,
   * or with a different view class in their place, fails binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.bt_my_accout, "field 'bt_my_accout'");
    target.bt_my_accout = finder.castView(view, R.id.bt_my_accout, "field 'bt_my_accout'");
    view = finder.findRequiredView(source, R.id.bt_invest, "field 'bt_invest'");
    target.bt_invest = finder.castView(view, R.id.bt_invest, "field 'bt_invest'");
  }

  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.bt_my_accout = null;
    target.bt_invest = null;
  }
}
