/*
 * Binds the nineteen views declared by a CurrentEarningsFragment, using ButterKnife. bind handles
 * each field in two steps. findRequiredView locates the view by resource id in the source, and
 * castView converts it to the field's declared type before it is assigned on the target. The
 * quoted description names the field in ButterKnife's error when an id is missing or a view has
 * the wrong type. unbind sets each of the same fields back to null.
 */
package com.dorderex.fragment.current;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class CurrentEarningsFragment$$ViewBinder<T extends CurrentEarningsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the target's layout must contain all nineteen ids. A missing one
   * makes bind throw instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find is followed at once by the cast for the same
    // id and description.
    View view;
    view = finder.findRequiredView(source, R.id.f_record_ib_ljmoney, "field 'fRecordIbLjmoney'");
    target.fRecordIbLjmoney = finder.castView(view, R.id.f_record_ib_ljmoney, "field 'fRecordIbLjmoney'");
    view = finder.findRequiredView(source, R.id.tv_notify, "field 'tvNotify'");
    target.tvNotify = finder.castView(view, R.id.tv_notify, "field 'tvNotify'");
    view = finder.findRequiredView(source, R.id.li_notify, "field 'liNotify'");
    target.liNotify = finder.castView(view, R.id.li_notify, "field 'liNotify'");
    view = finder.findRequiredView(source, R.id.f_record_tv_ljmoney, "field 'fRecordTvLjmoney'");
    target.fRecordTvLjmoney = finder.castView(view, R.id.f_record_tv_ljmoney, "field 'fRecordTvLjmoney'");
    view = finder.findRequiredView(source, R.id.tv_year_sy, "field 'tvYearSy'");
    target.tvYearSy = finder.castView(view, R.id.tv_year_sy, "field 'tvYearSy'");
    view = finder.findRequiredView(source, R.id.ll_year_sy, "field 'llYearSy'");
    target.llYearSy = finder.castView(view, R.id.ll_year_sy, "field 'llYearSy'");
    view = finder.findRequiredView(source, R.id.f_record_re_earning, "field 'fRecordReEarning'");
    target.fRecordReEarning = finder.castView(view, R.id.f_record_re_earning, "field 'fRecordReEarning'");
    view = finder.findRequiredView(source, R.id.iv_divi, "field 'ivDivi'");
    target.ivDivi = finder.castView(view, R.id.iv_divi, "field 'ivDivi'");
    view = finder.findRequiredView(source, R.id.f_record_tv_ljsy, "field 'fRecordTvLjsy'");
    target.fRecordTvLjsy = finder.castView(view, R.id.f_record_tv_ljsy, "field 'fRecordTvLjsy'");
    view = finder.findRequiredView(source, R.id.f_record_lin_ljsy, "field 'fRecordLinLjsy'");
    target.fRecordLinLjsy = finder.castView(view, R.id.f_record_lin_ljsy, "field 'fRecordLinLjsy'");
    view = finder.findRequiredView(source, R.id.f_record_tv_cyje, "field 'fRecordTvCyje'");
    target.fRecordTvCyje = finder.castView(view, R.id.f_record_tv_cyje, "field 'fRecordTvCyje'");
    view = finder.findRequiredView(source, R.id.f_record_lin_cyje, "field 'fRecordLinCyje'");
    target.fRecordLinCyje = finder.castView(view, R.id.f_record_lin_cyje, "field 'fRecordLinCyje'");
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
    // Here the list is bound directly by id. CurrentDetailedFragment instead takes its list from
    // the pull-to-refresh wrapper in code.
    view = finder.findRequiredView(source, R.id.f_detailed_list, "field 'fDetailedList'");
    target.fDetailedList = finder.castView(view, R.id.f_detailed_list, "field 'fDetailedList'");
    view = finder.findRequiredView(source, R.id.f_record_bu_roll_out, "field 'fRecordBuRollOut'");
    target.fRecordBuRollOut = finder.castView(view, R.id.f_record_bu_roll_out, "field 'fRecordBuRollOut'");
    view = finder.findRequiredView(source, R.id.bt_invest, "field 'btInvest'");
    target.btInvest = finder.castView(view, R.id.bt_invest, "field 'btInvest'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.rl_current_record, "field 'rlCurrentRecord'");
    target.rlCurrentRecord = finder.castView(view, R.id.rl_current_record, "field 'rlCurrentRecord'");
    // The description spells tv_days exactly as the field is named, so errors point at the right
    // member.
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tv_days'");
    target.tv_days = finder.castView(view, R.id.tv_days, "field 'tv_days'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the order bind set them. After this, fragment code that reaches any of
    // them must expect null.
    target.fRecordIbLjmoney = null;
    target.tvNotify = null;
    target.liNotify = null;
    target.fRecordTvLjmoney = null;
    target.tvYearSy = null;
    target.llYearSy = null;
    target.fRecordReEarning = null;
    target.ivDivi = null;
    target.fRecordTvLjsy = null;
    target.fRecordLinLjsy = null;
    target.fRecordTvCyje = null;
    target.fRecordLinCyje = null;
    target.anonymous = null;
    target.fDetailedList = null;
    target.fRecordBuRollOut = null;
    target.btInvest = null;
    target.llBottom = null;
    target.rlCurrentRecord = null;
    target.tv_days = null;
  }
}
