/*
 * Connects SetPasswordFragment's four @Bind fields to their views when ButterKnife binds that
 * fragment, and clears them again when it unbinds.
 */
package com.dorderex.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class SetPasswordFragment$$ViewBinder<T extends com.dorderex.fragment.user.SetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is required, so a view missing from the inflated layout makes binding fail with
    // the quoted field name instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_setpassword_ed_password, "field 'fSetpasswordEdPassword'");
    target.fSetpasswordEdPassword = finder.castView(view, R.id.f_setpassword_ed_password, "field 'fSetpasswordEdPassword'");
    view = finder.findRequiredView(source, R.id.f_setpassword_bu_submit, "field 'fSetpasswordBuSubmit'");
    target.fSetpasswordBuSubmit = finder.castView(view, R.id.f_setpassword_bu_submit, "field 'fSetpasswordBuSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in onDestroyView. After this, any use of these fields in
    // SetPasswordFragment finds null.
    target.headTxName = null;
    target.heabImReturn = null;
    target.fSetpasswordEdPassword = null;
    target.fSetpasswordBuSubmit = null;
  }
}
