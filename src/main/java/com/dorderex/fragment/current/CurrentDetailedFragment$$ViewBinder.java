/*
 * Wires four views of the current-detailed screen into a CurrentDetailedFragment through
 * ButterKnife. bind finds each view by resource id in the given source, casts it to the field's
 * type and stores it. unbind clears the same fields.
 */
package com.dorderex.fragment.current;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class CurrentDetailedFragment$$ViewBinder<T extends CurrentDetailedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_detailed_im_back, "field 'fDetailedImBack'");
    target.fDetailedImBack = finder.castView(view, R.id.f_detailed_im_back, "field 'fDetailedImBack'");
    view = finder.findRequiredView(source, R.id.f_detailed_tv_lisy, "field 'fDetailedTvLisy'");
    target.fDetailedTvLisy = finder.castView(view, R.id.f_detailed_tv_lisy, "field 'fDetailedTvLisy'");
    view = finder.findRequiredView(source, R.id.f_detailed_tv_ztbj, "field 'fDetailedTvZtbj'");
    target.fDetailedTvZtbj = finder.castView(view, R.id.f_detailed_tv_ztbj, "field 'fDetailedTvZtbj'");
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's network callback sees fDetailedTvLisy as null and drops
    // late replies.
    target.fDetailedImBack = null;
    target.fDetailedTvLisy = null;
    target.fDetailedTvZtbj = null;
    target.anonymous = null;
  }
}
