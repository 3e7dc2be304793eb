/*
 * Wires the eleven views of the fragment's layout into its fields and clears them again. bind
 * looks up each view by resource id in the given source and casts it to the field's declared type;
 * unbind nulls those same fields so the fragment stops holding views once they are destroyed.
 * ButterKnife.bind and ButterKnife.unbind in the fragment drive these two calls, in that order.
 */
package com.dorderex.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class ForgetFragment$$ViewBinder<T extends ForgetFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted string names the field
   * in that failure message; castView converts to the field's type, so a layout whose view type
   * differs from the field fails here at bind time instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_register_ed_number, "field 'fRegisterEdNumber'");
    target.fRegisterEdNumber = finder.castView(view, R.id.f_register_ed_number, "field 'fRegisterEdNumber'");
    view = finder.findRequiredView(source, R.id.f_register_ib_clear, "field 'fRegisterIbClear'");
    target.fRegisterIbClear = finder.castView(view, R.id.f_register_ib_clear, "field 'fRegisterIbClear'");
    view = finder.findRequiredView(source, R.id.f_register_ed_image_code, "field 'fRegisterEdImageCode'");
    target.fRegisterEdImageCode = finder.castView(view, R.id.f_register_ed_image_code, "field 'fRegisterEdImageCode'");
    view = finder.findRequiredView(source, R.id.f_register_image_code, "field 'fRegisterImageCode'");
    target.fRegisterImageCode = finder.castView(view, R.id.f_register_image_code, "field 'fRegisterImageCode'");
    view = finder.findRequiredView(source, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    target.fRegisterEdCode = finder.castView(view, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    view = finder.findRequiredView(source, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    target.fRegisterBuCode = finder.castView(view, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    view = finder.findRequiredView(source, R.id.f_register_bu_next, "field 'fRegisterBuNext'");
    target.fRegisterBuNext = finder.castView(view, R.id.f_register_bu_next, "field 'fRegisterBuNext'");
    view = finder.findRequiredView(source, R.id.f_register_tx_error, "field 'fRegisterTxError'");
    target.fRegisterTxError = finder.castView(view, R.id.f_register_tx_error, "field 'fRegisterTxError'");
    view = finder.findRequiredView(source, R.id.f_register_bar_code, "field 'fRegisterBarCode'");
    target.fRegisterBarCode = finder.castView(view, R.id.f_register_bar_code, "field 'fRegisterBarCode'");
  }

  /**
   * Must clear every field that bind sets; a field left out would keep its view reachable after
   * the view hierarchy is torn down.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fRegisterEdNumber = null;
    target.fRegisterIbClear = null;
    target.fRegisterEdImageCode = null;
    target.fRegisterImageCode = null;
    target.fRegisterEdCode = null;
    target.fRegisterBuCode = null;
    target.fRegisterBuNext = null;
    target.fRegisterTxError = null;
    target.fRegisterBarCode = null;
  }
}
