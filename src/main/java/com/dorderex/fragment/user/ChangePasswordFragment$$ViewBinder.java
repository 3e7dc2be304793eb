package com.dorderex.fragment.user;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class ChangePasswordFragment$$ViewBinder<T extends com.dorderex.fragment.user.ChangePasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_changepassword_ed_password, "field 'fChangepasswordEdPassword'");
    target.fChangepasswordEdPassword = finder.castView(view, R.id.f_changepassword_ed_password, "field 'fChangepasswordEdPassword'");
    view = finder.findRequiredView(source, R.id.f_changepassword_bu_submit, "field 'fChangepasswordBuSubmit'");
    target.fChangepasswordBuSubmit = finder.castView(view, R.id.f_changepassword_bu_submit, "field 'fChangepasswordBuSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fChangepasswordEdPassword = null;
    target.fChangepasswordBuSubmit = null;
  }
}
