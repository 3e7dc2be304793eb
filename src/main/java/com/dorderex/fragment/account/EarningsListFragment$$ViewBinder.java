/*
 * Copies views out of an inflated layout into the four @Bind fields of EarningsListFragment, and
 * clears them again. ButterKnife.bind calls bind from onCreateView, and ButterKnife.unbind calls
 * unbind from onDestroyView.
 */
package com.dorderex.fragment.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

public class EarningsListFragment$$ViewBinder<T extends EarningsListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a layout lacking any of them fails at bind
   * time, and the quoted string names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = (TextView) finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = (RelativeLayout) finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_earningslist_bu_invest, "field 'fEarningslistBuInvest'");
    target.fEarningslistBuInvest = (ButtonAllConner) finder.castView(view, R.id.f_earningslist_bu_invest, "field 'fEarningslistBuInvest'");
    view = finder.findRequiredView(source, R.id.f_earningslist_list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.f_earningslist_list, "field 'mPullToRefreshListView'");
  }

  /**
   * Nulling these fields is what lets the fragment's network callbacks detect a destroyed view.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fEarningslistBuInvest = null;
    target.mPullToRefreshListView = null;
  }
}
