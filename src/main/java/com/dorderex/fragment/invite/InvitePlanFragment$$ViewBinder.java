/*
 * Connects the views that InvitePlanFragment marks with @Bind to the inflated layout. bind looks
 * up each id in the source view and casts it into the matching target field. unbind sets each of
 * those fields back to null. The fragment calls ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView, so these fields hold views only between those two calls.
 */
package com.dorderex.fragment.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class InvitePlanFragment$$ViewBinder<T extends com.dorderex.fragment.invite.InvitePlanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails at bind time
   * with the quoted field description. It does not leave the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    // castView converts the found View to the declared field type, here TextView. A view of
    // another type fails here, again reported with the field description.
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.heab_im_calendar, "field 'heabImCalendar'");
    target.heabImCalendar = finder.castView(view, R.id.heab_im_calendar, "field 'heabImCalendar'");
    view = finder.findRequiredView(source, R.id.f_plan_tv_not, "field 'fPlanTvNot'");
    target.fPlanTvNot = finder.castView(view, R.id.f_plan_tv_not, "field 'fPlanTvNot'");
    view = finder.findRequiredView(source, R.id.f_plan_im_not, "field 'fPlanImNot'");
    target.fPlanImNot = finder.castView(view, R.id.f_plan_im_not, "field 'fPlanImNot'");
    view = finder.findRequiredView(source, R.id.f_plan_re_not, "field 'fPlanReNot'");
    target.fPlanReNot = finder.castView(view, R.id.f_plan_re_not, "field 'fPlanReNot'");
    view = finder.findRequiredView(source, R.id.f_plan_tv_end, "field 'fPlanTvEnd'");
    target.fPlanTvEnd = finder.castView(view, R.id.f_plan_tv_end, "field 'fPlanTvEnd'");
    view = finder.findRequiredView(source, R.id.f_plan_im_end, "field 'fPlanImEnd'");
    target.fPlanImEnd = finder.castView(view, R.id.f_plan_im_end, "field 'fPlanImEnd'");
    view = finder.findRequiredView(source, R.id.f_plan_re_end, "field 'fPlanReEnd'");
    target.fPlanReEnd = finder.castView(view, R.id.f_plan_re_end, "field 'fPlanReEnd'");
    view = finder.findRequiredView(source, R.id.f_plan_tv_hint, "field 'fPlanTvHint'");
    target.fPlanTvHint = finder.castView(view, R.id.f_plan_tv_hint, "field 'fPlanTvHint'");
    // anonymous is bound like the rest, and the fragment also null-checks it in its response
    // callbacks to tell whether the view is still attached.
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
  }

  /**
   * Releasing the views lets the fragment's layout be collected after onDestroyView. Any later
   * code that reads these fields sees null and must check before use.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.heabImCalendar = null;
    target.fPlanTvNot = null;
    target.fPlanImNot = null;
    target.fPlanReNot = null;
    target.fPlanTvEnd = null;
    target.fPlanImEnd = null;
    target.fPlanReEnd = null;
    target.fPlanTvHint = null;
    target.anonymous = null;
  }
}
