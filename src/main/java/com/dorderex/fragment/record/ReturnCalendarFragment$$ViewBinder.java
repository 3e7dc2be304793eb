/*
 * Binds the fragment's view fields to views in its inflated layout by resource id, and clears them
 * again. bind looks up each id in source and casts the result to the field's type. unbind nulls
 * the same nine fields, so any code still holding the fragment after unbind sees null views.
 */
package com.dorderex.fragment.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorderex.R;
import com.dorderex.calendar.views.GridCalendarView;

/**
 * The type parameter lets the same binder fill fields on ReturnCalendarFragment or any subclass of
 * it.
 */
public class ReturnCalendarFragment$$ViewBinder<T extends com.dorderex.fragment.record.ReturnCalendarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted field name labels
   * that failure. castView uses the same label if the found view's type does not match the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.gridMonthView, "field 'gridCalendarView'");
    target.gridCalendarView = finder.castView(view, R.id.gridMonthView, "field 'gridCalendarView'");
    view = finder.findRequiredView(source, R.id.tv_ben_get_money, "field 'tv_ben_get_money'");
    target.tv_ben_get_money = finder.castView(view, R.id.tv_ben_get_money, "field 'tv_ben_get_money'");
    view = finder.findRequiredView(source, R.id.tv_xia_get_money, "field 'tv_xia_get_money'");
    target.tv_xia_get_money = finder.castView(view, R.id.tv_xia_get_money, "field 'tv_xia_get_money'");
    view = finder.findRequiredView(source, R.id.f_item_listview, "field 'mPullListView'");
    target.mPullListView = finder.castView(view, R.id.f_item_listview, "field 'mPullListView'");
    view = finder.findRequiredView(source, R.id.tv_return_money_data, "field 'tv_return_money_data'");
    target.tv_return_money_data = finder.castView(view, R.id.tv_return_money_data, "field 'tv_return_money_data'");
    view = finder.findRequiredView(source, R.id.tv_return_total_money, "field 'tv_return_total_money'");
    target.tv_return_total_money = finder.castView(view, R.id.tv_return_total_money, "field 'tv_return_total_money'");
    view = finder.findRequiredView(source, R.id.ll_bottom_item, "field 'll_bottom_item'");
    target.ll_bottom_item = finder.castView(view, R.id.ll_bottom_item, "field 'll_bottom_item'");
  }

  /**
   * Sets every field that bind filled back to null. The fragment's asynchronous request callbacks
   * test gridCalendarView for null to detect this state.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.gridCalendarView = null;
    target.tv_ben_get_money = null;
    target.tv_xia_get_money = null;
    target.mPullListView = null;
    target.tv_return_money_data = null;
    target.tv_return_total_money = null;
    target.ll_bottom_item = null;
  }
}
