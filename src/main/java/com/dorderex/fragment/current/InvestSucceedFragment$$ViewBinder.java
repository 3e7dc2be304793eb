/*
 * Binds the six views of an InvestSucceedFragment and clears them in unbind. Each id must exist in
 * the source, and the accrual id must resolve to a ButtonAllConner, or bind throws at that field.
 */
package com.dorderex.fragment.current;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

public class InvestSucceedFragment$$ViewBinder<T extends com.dorderex.fragment.current.InvestSucceedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are set in this order. A failing lookup leaves the fields above it assigned and the
   * rest null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_invest_tv_money, "field 'fInvestTvMoney'");
    target.fInvestTvMoney = finder.castView(view, R.id.f_invest_tv_money, "field 'fInvestTvMoney'");
    // castView infers ButtonAllConner from the field's type. A plain Button under this id would
    // fail the cast here.
    view = finder.findRequiredView(source, R.id.f_invest_bu_accrual, "field 'fInvestBuAccrual'");
    target.fInvestBuAccrual = finder.castView(view, R.id.f_invest_bu_accrual, "field 'fInvestBuAccrual'");
    view = finder.findRequiredView(source, R.id.f_invest_tv_msg, "field 'fInvestTvMsg'");
    target.fInvestTvMsg = finder.castView(view, R.id.f_invest_tv_msg, "field 'fInvestTvMsg'");
    view = finder.findRequiredView(source, R.id.f_day_type, "field 'f_day_type'");
    target.f_day_type = finder.castView(view, R.id.f_day_type, "field 'f_day_type'");
  }

  /**
   * Nulls the same six fields so the fragment drops its view references after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fInvestTvMoney = null;
    target.fInvestBuAccrual = null;
    target.fInvestTvMsg = null;
    target.f_day_type = null;
  }
}
