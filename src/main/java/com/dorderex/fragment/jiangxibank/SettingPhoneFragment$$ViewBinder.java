/*
 * Connects each view field of SettingPhoneFragment to its view in the inflated layout, and clears
 * those fields again. bind looks up every id in source through the finder, which requires the view
 * to exist, and casts it to the field's declared type. unbind sets the same seven fields back to
 * null, so code that checks a field for null can tell the views are gone.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class SettingPhoneFragment$$ViewBinder<T extends com.dorderex.fragment.jiangxibank.SettingPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same variable is reused for each lookup. The string passed with each id names the field
    // that id belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.f_register_ed_number, "field 'fRegisterEdNumber'");
    target.fRegisterEdNumber = finder.castView(view, R.id.f_register_ed_number, "field 'fRegisterEdNumber'");
    view = finder.findRequiredView(source, R.id.f_phone_ib_clear, "field 'f_phone_ib_clear'");
    target.f_phone_ib_clear = finder.castView(view, R.id.f_phone_ib_clear, "field 'f_phone_ib_clear'");
    view = finder.findRequiredView(source, R.id.f_bank_ed_number, "field 'f_bank_ed_number'");
    target.f_bank_ed_number = finder.castView(view, R.id.f_bank_ed_number, "field 'f_bank_ed_number'");
    view = finder.findRequiredView(source, R.id.f_phone_ed_number, "field 'f_phone_ed_number'");
    target.f_phone_ed_number = finder.castView(view, R.id.f_phone_ed_number, "field 'f_phone_ed_number'");
    view = finder.findRequiredView(source, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    target.fRegisterEdCode = finder.castView(view, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    view = finder.findRequiredView(source, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    target.fRegisterBuCode = finder.castView(view, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    view = finder.findRequiredView(source, R.id.f_register_bu_next, "field 'fRegisterBuNext'");
    target.fRegisterBuNext = finder.castView(view, R.id.f_register_bu_next, "field 'fRegisterBuNext'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field set in bind lets the views be released while the fragment lives on. The
    // handler in SettingPhoneFragment relies on this when it checks fRegisterBuCode for null.
    target.fRegisterEdNumber = null;
    target.f_phone_ib_clear = null;
    target.f_bank_ed_number = null;
    target.f_phone_ed_number = null;
    target.fRegisterEdCode = null;
    target.fRegisterBuCode = null;
    target.fRegisterBuNext = null;
  }
}
