/*
 * Binds the views of CurrentHoldPlanFragment for ButterKnife. `bind` looks up each required view
 * by id in the inflated layout and casts it into the matching package-visible field. `unbind`
 * clears those same fields so the fragment stops holding views after they are torn down.
 */
package com.dorderex.fragment.current;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class CurrentHoldPlanFragment$$ViewBinder<T extends com.dorderex.fragment.current.CurrentHoldPlanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields are filled one by one. `findRequiredView` fails for any id that is absent from
   * `source`, so every view must exist in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_hold_plan_tv_cyfe, "field 'fHoldPlanTvCyfe'");
    target.fHoldPlanTvCyfe = finder.castView(view, R.id.f_hold_plan_tv_cyfe, "field 'fHoldPlanTvCyfe'");
    view = finder.findRequiredView(source, R.id.f_record_lin_ljsy, "field 'fRecordLinLjsy'");
    target.fRecordLinLjsy = finder.castView(view, R.id.f_record_lin_ljsy, "field 'fRecordLinLjsy'");
    view = finder.findRequiredView(source, R.id.f_hold_plan_tv_pp, "field 'fHoldPlanTvPp'");
    target.fHoldPlanTvPp = finder.castView(view, R.id.f_hold_plan_tv_pp, "field 'fHoldPlanTvPp'");
    view = finder.findRequiredView(source, R.id.f_record_lin_cyje, "field 'fRecordLinCyje'");
    target.fRecordLinCyje = finder.castView(view, R.id.f_record_lin_cyje, "field 'fRecordLinCyje'");
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
    view = finder.findRequiredView(source, R.id.tv_last_time, "field 'mLastUpdatTime'");
    target.mLastUpdatTime = finder.castView(view, R.id.tv_last_time, "field 'mLastUpdatTime'");
    view = finder.findRequiredView(source, R.id.tv_contract, "field 'mCotract'");
    target.mCotract = finder.castView(view, R.id.tv_contract, "field 'mCotract'");
  }

  /**
   * The fields are nulled in the same set that `bind` filled. The fragment's response handlers
   * test `anonymous` for null to notice that this has already run.
   */
  @Override
  public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fHoldPlanTvCyfe = null;
    target.fRecordLinLjsy = null;
    target.fHoldPlanTvPp = null;
    target.fRecordLinCyje = null;
    target.anonymous = null;
    target.mLastUpdatTime = null;
    target.mCotract = null;
  }
}
