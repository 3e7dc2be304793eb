/*
 * Connects each view field of a CurrentRecordFragment to its view in an inflated layout, and later
 * lets go of them. bind asks the Finder for every id, casts the view to the field's declared type
 * and stores it on the target. unbind sets the same fields back to null. The two methods must name
 * the same fields: a field added only to bind keeps a view after unbind, and one added only to
 * unbind is never filled.
 */
package com.dorderex.fragment.current;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

/**
 * Bounding T by the fragment type lets bind and unbind assign its package-visible fields directly,
 * with no reflection. ButterKnife finds this binder by the target class name followed by
 * $$ViewBinder.
 */
public class CurrentRecordFragment$$ViewBinder<T extends com.dorderex.fragment.current.CurrentRecordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the fragment's root view. The local view is
   * reused as scratch for each lookup. Fields are filled one after another in this order, so if a
   * lookup throws, the fields above it are already set and those below stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type. The quoted text is used only in that error message, to name the
    // field; it plays no part in the lookup.
    view = finder.findRequiredView(source, R.id.f_record_ib_ljmoney, "field 'fRecordIbLjmoney'");
    target.fRecordIbLjmoney = finder.castView(view, R.id.f_record_ib_ljmoney, "field 'fRecordIbLjmoney'");
    view = finder.findRequiredView(source, R.id.f_record_tv_ljmoney, "field 'fRecordTvLjmoney'");
    target.fRecordTvLjmoney = finder.castView(view, R.id.f_record_tv_ljmoney, "field 'fRecordTvLjmoney'");
    view = finder.findRequiredView(source, R.id.f_record_tv_ljsy, "field 'fRecordTvLjsy'");
    target.fRecordTvLjsy = finder.castView(view, R.id.f_record_tv_ljsy, "field 'fRecordTvLjsy'");
    view = finder.findRequiredView(source, R.id.f_record_lin_ljsy, "field 'fRecordLinLjsy'");
    target.fRecordLinLjsy = finder.castView(view, R.id.f_record_lin_ljsy, "field 'fRecordLinLjsy'");
    view = finder.findRequiredView(source, R.id.f_record_tv_cyje, "field 'fRecordTvCyje'");
    target.fRecordTvCyje = finder.castView(view, R.id.f_record_tv_cyje, "field 'fRecordTvCyje'");
    view = finder.findRequiredView(source, R.id.f_record_lin_cyje, "field 'fRecordLinCyje'");
    target.fRecordLinCyje = finder.castView(view, R.id.f_record_lin_cyje, "field 'fRecordLinCyje'");
    view = finder.findRequiredView(source, R.id.f_record_im_hymx, "field 'fRecordImHymx'");
    target.fRecordImHymx = finder.castView(view, R.id.f_record_im_hymx, "field 'fRecordImHymx'");
    view = finder.findRequiredView(source, R.id.f_record_tv_hymx, "field 'fRecordTvHymx'");
    target.fRecordTvHymx = finder.castView(view, R.id.f_record_tv_hymx, "field 'fRecordTvHymx'");
    view = finder.findRequiredView(source, R.id.f_record_re_hymx, "field 'fRecordReHymx'");
    target.fRecordReHymx = finder.castView(view, R.id.f_record_re_hymx, "field 'fRecordReHymx'");
    view = finder.findRequiredView(source, R.id.f_record_im_zxjh, "field 'fRecordImZxjh'");
    target.fRecordImZxjh = finder.castView(view, R.id.f_record_im_zxjh, "field 'fRecordImZxjh'");
    view = finder.findRequiredView(source, R.id.f_record_tv_zxjh, "field 'fRecordTvZxjh'");
    target.fRecordTvZxjh = finder.castView(view, R.id.f_record_tv_zxjh, "field 'fRecordTvZxjh'");
    view = finder.findRequiredView(source, R.id.f_record_re_zxjh, "field 'fRecordReZxjh'");
    target.fRecordReZxjh = finder.castView(view, R.id.f_record_re_zxjh, "field 'fRecordReZxjh'");
    view = finder.findRequiredView(source, R.id.f_record_im_cjwt, "field 'fRecordImCjwt'");
    target.fRecordImCjwt = finder.castView(view, R.id.f_record_im_cjwt, "field 'fRecordImCjwt'");
    view = finder.findRequiredView(source, R.id.f_record_tv_cjwt, "field 'fRecordTvCjwt'");
    target.fRecordTvCjwt = finder.castView(view, R.id.f_record_tv_cjwt, "field 'fRecordTvCjwt'");
    view = finder.findRequiredView(source, R.id.f_record_re_cjwt, "field 'fRecordReCjwt'");
    target.fRecordReCjwt = finder.castView(view, R.id.f_record_re_cjwt, "field 'fRecordReCjwt'");
    view = finder.findRequiredView(source, R.id.f_record_im_cyts, "field 'fRecordImCyts'");
    target.fRecordImCyts = finder.castView(view, R.id.f_record_im_cyts, "field 'fRecordImCyts'");
    view = finder.findRequiredView(source, R.id.f_record_tv_cyts, "field 'fRecordTvCyts'");
    target.fRecordTvCyts = finder.castView(view, R.id.f_record_tv_cyts, "field 'fRecordTvCyts'");
    // From here some fields use snake-case names. The quoted description repeats each name exactly
    // as declared, so an error message names the real field.
    view = finder.findRequiredView(source, R.id.tv_year_sy, "field 'tv_year_sy'");
    target.tv_year_sy = finder.castView(view, R.id.tv_year_sy, "field 'tv_year_sy'");
    view = finder.findRequiredView(source, R.id.tv_able_invest, "field 'tv_able_invest'");
    target.tv_able_invest = finder.castView(view, R.id.tv_able_invest, "field 'tv_able_invest'");
    view = finder.findRequiredView(source, R.id.tv_notify, "field 'tv_notify'");
    target.tv_notify = finder.castView(view, R.id.tv_notify, "field 'tv_notify'");
    view = finder.findRequiredView(source, R.id.f_record_re_cyts, "field 'fRecordReCyts'");
    target.fRecordReCyts = finder.castView(view, R.id.f_record_re_cyts, "field 'fRecordReCyts'");
    // The roll-out control, the invest button and the bottom container below are bound like the
    // text fields. Any of them missing from the layout stops binding at that point.
    view = finder.findRequiredView(source, R.id.f_record_bu_roll_out, "field 'fRecordBuRollOut'");
    target.fRecordBuRollOut = finder.castView(view, R.id.f_record_bu_roll_out, "field 'fRecordBuRollOut'");
    view = finder.findRequiredView(source, R.id.ll_able_invest, "field 'll_able_invest'");
    target.ll_able_invest = finder.castView(view, R.id.ll_able_invest, "field 'll_able_invest'");
    view = finder.findRequiredView(source, R.id.ll_year_sy, "field 'll_year_sy'");
    target.ll_year_sy = finder.castView(view, R.id.ll_year_sy, "field 'll_year_sy'");
    view = finder.findRequiredView(source, R.id.bt_invest, "field 'btInvest'");
    target.btInvest = finder.castView(view, R.id.bt_invest, "field 'btInvest'");
    view = finder.findRequiredView(source, R.id.rl_current_record, "field 'rl_current_record'");
    target.rl_current_record = finder.castView(view, R.id.rl_current_record, "field 'rl_current_record'");
    // These last ids are looked up in the same source. A layout variant that leaves one out makes
    // bind throw rather than leave that field null.
    view = finder.findRequiredView(source, R.id.iv_divi, "field 'ivDivi'");
    target.ivDivi = finder.castView(view, R.id.iv_divi, "field 'ivDivi'");
    view = finder.findRequiredView(source, R.id.li_notify, "field 'liNotify'");
    target.liNotify = finder.castView(view, R.id.li_notify, "field 'liNotify'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * Clears every field bound above so the fragment no longer holds the views once its view is
   * gone. It does not remove listeners or touch the views themselves. Calling it before bind only
   * writes nulls.
   */
  @Override public void unbind(T target) {
    target.fRecordIbLjmoney = null;
    target.fRecordTvLjmoney = null;
    target.fRecordTvLjsy = null;
    target.fRecordLinLjsy = null;
    target.fRecordTvCyje = null;
    target.fRecordLinCyje = null;
    target.fRecordImHymx = null;
    target.fRecordTvHymx = null;
    target.fRecordReHymx = null;
    target.fRecordImZxjh = null;
    target.fRecordTvZxjh = null;
    target.fRecordReZxjh = null;
    target.fRecordImCjwt = null;
    target.fRecordTvCjwt = null;
    target.fRecordReCjwt = null;
    target.fRecordImCyts = null;
    target.fRecordTvCyts = null;
    target.tv_year_sy = null;
    target.tv_able_invest = null;
    target.tv_notify = null;
    target.fRecordReCyts = null;
    target.fRecordBuRollOut = null;
    target.ll_able_invest = null;
    target.ll_year_sy = null;
    target.btInvest = null;
    target.rl_current_record = null;
    target.ivDivi = null;
    target.liNotify = null;
    target.llBottom = null;
  }
}
