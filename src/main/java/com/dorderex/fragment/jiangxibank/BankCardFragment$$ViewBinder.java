/*
 * Binds the twelve view fields of BankCardFragment from a view or activity source and clears them
 * again. bind looks up each id through the ButterKnife Finder, which rejects a missing id, and
 * then casts the view it finds to the field's declared type. unbind nulls the same twelve fields,
 * so the fragment holds no views after teardown.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class BankCardFragment$$ViewBinder<T extends BankCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if the inflated layout lacks any of these ids, binding stops at
   * that id with an error that names the field from the quoted description. Fields bound before
   * that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each id is found and then cast in a pair of calls, and
    // the cast fails if the view's class does not match the field.
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_bank_card_bu_confirm, "field 'fBankCardBuConfirm'");
    target.fBankCardBuConfirm = finder.castView(view, R.id.f_bank_card_bu_confirm, "field 'fBankCardBuConfirm'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'et_real_name'");
    target.et_real_name = finder.castView(view, R.id.et_real_name, "field 'et_real_name'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'et_id_card'");
    target.et_id_card = finder.castView(view, R.id.et_id_card, "field 'et_id_card'");
    view = finder.findRequiredView(source, R.id.et_bank_card, "field 'et_bank_card'");
    target.et_bank_card = finder.castView(view, R.id.et_bank_card, "field 'et_bank_card'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'et_phone_num'");
    target.et_phone_num = finder.castView(view, R.id.et_phone_num, "field 'et_phone_num'");
    view = finder.findRequiredView(source, R.id.ll_notify, "field 'll_notify'");
    target.ll_notify = finder.castView(view, R.id.ll_notify, "field 'll_notify'");
    view = finder.findRequiredView(source, R.id.ll_bank_detail, "field 'll_bank_detail'");
    target.ll_bank_detail = finder.castView(view, R.id.ll_bank_detail, "field 'll_bank_detail'");
    view = finder.findRequiredView(source, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    target.fRegisterEdCode = finder.castView(view, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    view = finder.findRequiredView(source, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    target.fRegisterBuCode = finder.castView(view, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    view = finder.findRequiredView(source, R.id.tv_select_row, "field 'tv_select_row'");
    target.tv_select_row = finder.castView(view, R.id.tv_select_row, "field 'tv_select_row'");
  }

  /**
   * Clears exactly the fields bind set, in the same order. A new field added to bind must also be
   * nulled here, or it keeps a view after teardown.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fBankCardBuConfirm = null;
    target.et_real_name = null;
    target.et_id_card = null;
    target.et_bank_card = null;
    target.et_phone_num = null;
    target.ll_notify = null;
    target.ll_bank_detail = null;
    target.fRegisterEdCode = null;
    target.fRegisterBuCode = null;
    target.tv_select_row = null;
  }
}
