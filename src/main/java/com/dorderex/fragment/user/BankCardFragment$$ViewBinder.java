/*
 * Wires the views of the bank-card binding layout into the matching fields of a BankCardFragment,
 * and clears them again. ButterKnife.bind calls bind with a Finder and the inflated root as
 * source. bind looks up each field by its resource id and casts it to the field's declared type.
 * unbind nulls the same nine fields, so the fragment holds no views once its view is destroyed.
 */
package com.dorderex.fragment.user;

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
   * Each pair of calls is a lookup and then a cast. findRequiredView fails with the quoted field
   * description if an id is absent, so all nine ids must exist in the layout the fragment
   * inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_bank_card_ed_user, "field 'fBankCardEdUser'");
    target.fBankCardEdUser = finder.castView(view, R.id.f_bank_card_ed_user, "field 'fBankCardEdUser'");
    view = finder.findRequiredView(source, R.id.f_bank_card_ed_card, "field 'fBankCardEdCard'");
    target.fBankCardEdCard = finder.castView(view, R.id.f_bank_card_ed_card, "field 'fBankCardEdCard'");
    view = finder.findRequiredView(source, R.id.f_bank_card_tv_message, "field 'fBankCardTvMessage'");
    target.fBankCardTvMessage = finder.castView(view, R.id.f_bank_card_tv_message, "field 'fBankCardTvMessage'");
    view = finder.findRequiredView(source, R.id.f_bank_card_bu_confirm, "field 'fBankCardBuConfirm'");
    target.fBankCardBuConfirm = finder.castView(view, R.id.f_bank_card_bu_confirm, "field 'fBankCardBuConfirm'");
    view = finder.findRequiredView(source, R.id.f_bank_card_li_all, "field 'fBankCardLiAll'");
    target.fBankCardLiAll = finder.castView(view, R.id.f_bank_card_li_all, "field 'fBankCardLiAll'");
    view = finder.findRequiredView(source, R.id.ll_bank_detail, "field 'bankDetail'");
    target.bankDetail = finder.castView(view, R.id.ll_bank_detail, "field 'bankDetail'");
    view = finder.findRequiredView(source, R.id.ll_notify, "field 'll_notify'");
    target.ll_notify = finder.castView(view, R.id.ll_notify, "field 'll_notify'");
  }

  /**
   * Mirrors bind field for field. A field set in bind but left out here would keep its view
   * reachable after ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fBankCardEdUser = null;
    target.fBankCardEdCard = null;
    target.fBankCardTvMessage = null;
    target.fBankCardBuConfirm = null;
    target.fBankCardLiAll = null;
    target.bankDetail = null;
    target.ll_notify = null;
  }
}
