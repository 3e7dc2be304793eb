/*
 * Binds four CouponsFragment view fields to the views with matching ids in the inflated layout,
 * and clears them again when unbound.
 */
package com.dorderex.fragment.coupons;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class CouponsFragment$$ViewBinder<T extends com.dorderex.fragment.coupons.CouponsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent from the source, so
    // each of these ids must exist in the coupons layout. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_coupons_page, "field 'fCouponsPage'");
    target.fCouponsPage = finder.castView(view, R.id.f_coupons_page, "field 'fCouponsPage'");
    view = finder.findRequiredView(source, R.id.heab_im_hint, "field 'heabImHint'");
    target.heabImHint = finder.castView(view, R.id.heab_im_hint, "field 'heabImHint'");
  }

  /**
   * CouponsFragment reaches this through ButterKnife.unbind in onDestroyView, so the fragment
   * stops holding its header views and pager.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fCouponsPage = null;
    target.heabImHint = null;
  }
}
