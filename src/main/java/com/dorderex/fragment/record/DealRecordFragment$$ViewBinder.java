/*
 * Connects DealRecordFragment's six view fields to views in an inflated layout through
 * ButterKnife's Finder, and clears them again. bind looks up each id as a required view and casts
 * it to the field's declared type. unbind sets all six fields to null so the fragment no longer
 * holds views after its view is destroyed. DealRecordFragment calls ButterKnife.bind in
 * onCreateView before reading any field, and calls unbind in onDestroyView.
 */
package com.dorderex.fragment.record;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.CategoryTabStrip;

public class DealRecordFragment$$ViewBinder<T extends DealRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted text names the field in
    // that error, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.f_deal_ib_ljmoney, "field 'fDealIbLjmoney'");
    target.fDealIbLjmoney = finder.castView(view, R.id.f_deal_ib_ljmoney, "field 'fDealIbLjmoney'");
    view = finder.findRequiredView(source, R.id.f_deal_tv_money, "field 'fDealTvMoney'");
    target.fDealTvMoney = finder.castView(view, R.id.f_deal_tv_money, "field 'fDealTvMoney'");
    view = finder.findRequiredView(source, R.id.f_deal_tv_total, "field 'fDealTvTotal'");
    target.fDealTvTotal = finder.castView(view, R.id.f_deal_tv_total, "field 'fDealTvTotal'");
    view = finder.findRequiredView(source, R.id.f_deal_tv_total_withdraw, "field 'fDealTvTotalWithdraw'");
    target.fDealTvTotalWithdraw = finder.castView(view, R.id.f_deal_tv_total_withdraw, "field 'fDealTvTotalWithdraw'");
    view = finder.findRequiredView(source, R.id.f_deal_view_pager, "field 'fDealViewPager'");
    target.fDealViewPager = finder.castView(view, R.id.f_deal_view_pager, "field 'fDealViewPager'");
    view = finder.findRequiredView(source, R.id.category_strip, "field 'categoryStrip'");
    target.categoryStrip = finder.castView(view, R.id.category_strip, "field 'categoryStrip'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance itself stays alive.
    target.fDealIbLjmoney = null;
    target.fDealTvMoney = null;
    target.fDealTvTotal = null;
    target.fDealTvTotalWithdraw = null;
    target.fDealViewPager = null;
    target.categoryStrip = null;
  }
}
