/*
 * Looks up four views of the coupon fragment's inflated layout by resource id, casts each to its
 * field's type and stores it on the fragment; unbind sets the same four fields back to null.
 */
package com.dorderex.fragment.coupons;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class FounFragment$$ViewBinder<T extends com.dorderex.fragment.coupons.FounFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent and names the field in its message, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.f_foun_tv_can, "field 'fFounTvCan'");
    target.fFounTvCan = finder.castView(view, R.id.f_foun_tv_can, "field 'fFounTvCan'");
    view = finder.findRequiredView(source, R.id.f_foun_tv_has, "field 'fFounTvHas'");
    target.fFounTvHas = finder.castView(view, R.id.f_foun_tv_has, "field 'fFounTvHas'");
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
    view = finder.findRequiredView(source, R.id.f_foun_lin, "field 'fFounLin'");
    target.fFounLin = finder.castView(view, R.id.f_foun_lin, "field 'fFounLin'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields leaves the fragment holding no views once its view is gone.
    target.fFounTvCan = null;
    target.fFounTvHas = null;
    target.anonymous = null;
    target.fFounLin = null;
  }
}
