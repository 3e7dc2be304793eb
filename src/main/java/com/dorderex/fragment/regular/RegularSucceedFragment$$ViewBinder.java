/*
 * Binds the nine view fields of RegularSucceedFragment to views in the inflated layout by resource
 * id, then clears them again. bind looks up each id in turn against the given source and casts it
 * to the field's type. unbind nulls exactly the same fields, so any field added to bind must also
 * be cleared there, or the fragment keeps references to a destroyed view tree.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

/**
 * The type bound lets this binder serve RegularSucceedFragment or a subclass. It writes the
 * target's fields directly, so those fields must not be private.
 */
public class RegularSucceedFragment$$ViewBinder<T extends RegularSucceedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id used here must exist in the fragment's layout. castView then returns the
    // view as the field's declared type.
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_regular_succeed_tv_money, "field 'fRegularSucceedTvMoney'");
    target.fRegularSucceedTvMoney = finder.castView(view, R.id.f_regular_succeed_tv_money, "field 'fRegularSucceedTvMoney'");
    view = finder.findRequiredView(source, R.id.f_regular_succeed_bu, "field 'fRegularSucceedBu'");
    target.fRegularSucceedBu = finder.castView(view, R.id.f_regular_succeed_bu, "field 'fRegularSucceedBu'");
    view = finder.findRequiredView(source, R.id.ll_hongbao, "field 'llHongbao'");
    target.llHongbao = finder.castView(view, R.id.ll_hongbao, "field 'llHongbao'");
    view = finder.findRequiredView(source, R.id.f_regular_succeed_tv_hongbao, "field 'fRegularSucceedTvHongbao'");
    target.fRegularSucceedTvHongbao = finder.castView(view, R.id.f_regular_succeed_tv_hongbao, "field 'fRegularSucceedTvHongbao'");
    view = finder.findRequiredView(source, R.id.f_regular_succeed_li_hongbao, "field 'fRegularSucceedLiHongbao'");
    target.fRegularSucceedLiHongbao = finder.castView(view, R.id.f_regular_succeed_li_hongbao, "field 'fRegularSucceedLiHongbao'");
    view = finder.findRequiredView(source, R.id.f_regular_invest_bu, "field 'fRegularInvestBu'");
    target.fRegularInvestBu = finder.castView(view, R.id.f_regular_invest_bu, "field 'fRegularInvestBu'");
    view = finder.findRequiredView(source, R.id.iv_success, "field 'iv_success'");
    target.iv_success = finder.castView(view, R.id.iv_success, "field 'iv_success'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. Setting every bound field
   * to null drops the fragment's hold on the old view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fRegularSucceedTvMoney = null;
    target.fRegularSucceedBu = null;
    target.llHongbao = null;
    target.fRegularSucceedTvHongbao = null;
    target.fRegularSucceedLiHongbao = null;
    target.fRegularInvestBu = null;
    target.iv_success = null;
  }
}
