/*
 * Binds each of AccountPWFragment's seven view fields to its layout view by resource id in bind,
 * and clears all seven in unbind. The fragment's handler and event callbacks rely on those null
 * fields to tell that the view is gone.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.dorderex.R;

public class AccountPWFragment$$ViewBinder<T extends AccountPWFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, so every one of these views must exist in the inflated layout; castView then casts
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.f_register_ed_number, "field 'fRegisterEdNumber'");
    target.fRegisterEdNumber = finder.castView(view, R.id.f_register_ed_number, "field 'fRegisterEdNumber'");
    view = finder.findRequiredView(source, R.id.f_register_ib_clear, "field 'fRegisterIbClear'");
    target.fRegisterIbClear = finder.castView(view, R.id.f_register_ib_clear, "field 'fRegisterIbClear'");
    view = finder.findRequiredView(source, R.id.f_register_card_clear, "field 'fRegisterCardClear'");
    target.fRegisterCardClear = finder.castView(view, R.id.f_register_card_clear, "field 'fRegisterCardClear'");
    view = finder.findRequiredView(source, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    target.fRegisterEdCode = finder.castView(view, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    view = finder.findRequiredView(source, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    target.fRegisterBuCode = finder.castView(view, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    view = finder.findRequiredView(source, R.id.f_register_bu_next, "field 'fRegisterBuNext'");
    target.fRegisterBuNext = finder.castView(view, R.id.f_register_bu_next, "field 'fRegisterBuNext'");
    // The field name fCardID does not follow the id-derived naming of the others; the description
    // string must match it so error messages name the right field.
    view = finder.findRequiredView(source, R.id.f_register_ed_id_card, "field 'fCardID'");
    target.fCardID = finder.castView(view, R.id.f_register_ed_id_card, "field 'fCardID'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference after the view is destroyed lets the fragment outlive its views
    // without holding them.
    target.fRegisterEdNumber = null;
    target.fRegisterIbClear = null;
    target.fRegisterCardClear = null;
    target.fRegisterEdCode = null;
    target.fRegisterBuCode = null;
    target.fRegisterBuNext = null;
    target.fCardID = null;
  }
}
