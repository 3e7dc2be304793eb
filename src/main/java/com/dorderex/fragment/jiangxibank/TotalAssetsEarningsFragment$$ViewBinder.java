/*
 * Looks up five required views in a source by id and assigns each, cast to the field's type, to
 * the matching field of a TotalAssetsEarningsFragment target. unbind later clears those same five
 * fields.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;

import com.dorderex.R;

public class TotalAssetsEarningsFragment$$ViewBinder<T extends com.dorderex.fragment.jiangxibank.TotalAssetsEarningsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls on the same id: findRequiredView locates the view, and castView
   * converts it to the field's type. The quoted string names the field that the lookup fills.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_pay_record, "field 'f_pay_record'");
    target.f_pay_record = finder.castView(view, R.id.f_pay_record, "field 'f_pay_record'");
    view = finder.findRequiredView(source, R.id.rb_total_money, "field 'rb_total_money'");
    target.rb_total_money = finder.castView(view, R.id.rb_total_money, "field 'rb_total_money'");
    view = finder.findRequiredView(source, R.id.rb_earnings_money, "field 'rb_earnings_money'");
    target.rb_earnings_money = finder.castView(view, R.id.rb_earnings_money, "field 'rb_earnings_money'");
    view = finder.findRequiredView(source, R.id.fl_assets, "field 'fl_assets'");
    target.fl_assets = finder.castView(view, R.id.fl_assets, "field 'fl_assets'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds its views. bind must run again
   * before the target touches them.
   */
  @Override public void unbind(T target) {
    target.heabImReturn = null;
    target.f_pay_record = null;
    target.rb_total_money = null;
    target.rb_earnings_money = null;
    target.fl_assets = null;
  }
}
