/*
 * Binds sixteen views from an inflated layout into fields of a ShortcutFragment, and later clears
 * them. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and assigns it. unbind sets the same sixteen fields back to null. bind must run
 * only after the layout exists in source, because every lookup is required.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

/**
 * Generic over T so subclasses of ShortcutFragment reuse this binding. ButterKnife finds this
 * class by the $$ViewBinder suffix on the target's class name.
 */
public class ShortcutFragment$$ViewBinder<T extends ShortcutFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines below follows one pattern. findRequiredView throws an exception naming the
   * field when the id is absent from source, and castView throws when the view's class does not
   * match the field type. So a layout change that drops or retypes one of these ids fails here at
   * bind time, not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only feeds error messages; the lookup uses the id alone.
    view = finder.findRequiredView(source, R.id.f_pay_tv_message, "field 'fPayTvMessage'");
    target.fPayTvMessage = finder.castView(view, R.id.f_pay_tv_message, "field 'fPayTvMessage'");
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'head_tx_name'");
    target.head_tx_name = finder.castView(view, R.id.head_tx_name, "field 'head_tx_name'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_pay_li_message, "field 'fPayLiMessage'");
    target.fPayLiMessage = finder.castView(view, R.id.f_pay_li_message, "field 'fPayLiMessage'");
    view = finder.findRequiredView(source, R.id.f_pay_ed_money, "field 'fPayEdMoney'");
    target.fPayEdMoney = finder.castView(view, R.id.f_pay_ed_money, "field 'fPayEdMoney'");
    view = finder.findRequiredView(source, R.id.f_pay_hint, "field 'fPayHint'");
    target.fPayHint = finder.castView(view, R.id.f_pay_hint, "field 'fPayHint'");
    view = finder.findRequiredView(source, R.id.f_pay_bu_pay, "field 'fPayBuPay'");
    target.fPayBuPay = finder.castView(view, R.id.f_pay_bu_pay, "field 'fPayBuPay'");
    view = finder.findRequiredView(source, R.id.f_bank_card_li_all, "field 'fBankCardLiAll'");
    target.fBankCardLiAll = finder.castView(view, R.id.f_bank_card_li_all, "field 'fBankCardLiAll'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.iv_bank_img, "field 'iv_bank_img'");
    target.iv_bank_img = finder.castView(view, R.id.iv_bank_img, "field 'iv_bank_img'");
    view = finder.findRequiredView(source, R.id.tv_limit_money, "field 'tv_limit_money'");
    target.tv_limit_money = finder.castView(view, R.id.tv_limit_money, "field 'tv_limit_money'");
    view = finder.findRequiredView(source, R.id.tv_pay_record, "field 'tv_pay_record'");
    target.tv_pay_record = finder.castView(view, R.id.tv_pay_record, "field 'tv_pay_record'");
    view = finder.findRequiredView(source, R.id.tv_err_bankcard, "field 'tv_err_bankcard'");
    target.tv_err_bankcard = finder.castView(view, R.id.tv_err_bankcard, "field 'tv_err_bankcard'");
    view = finder.findRequiredView(source, R.id.im_message, "field 'im_message'");
    target.im_message = finder.castView(view, R.id.im_message, "field 'im_message'");
    // The local view holds only the latest lookup; the target's fields keep each reference.
    view = finder.findRequiredView(source, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    target.fRegisterBuCode = finder.castView(view, R.id.f_register_bu_code, "field 'fRegisterBuCode'");
    view = finder.findRequiredView(source, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
    target.fRegisterEdCode = finder.castView(view, R.id.f_register_ed_code, "field 'fRegisterEdCode'");
  }

  /**
   * Nulling the fields lets the destroyed view hierarchy be released while the fragment lives on.
   * The views themselves are left untouched, and a second call changes nothing.
   */
  @Override public void unbind(T target) {
    target.fPayTvMessage = null;
    target.head_tx_name = null;
    target.heabImReturn = null;
    target.fPayLiMessage = null;
    target.fPayEdMoney = null;
    target.fPayHint = null;
    target.fPayBuPay = null;
    target.fBankCardLiAll = null;
    target.rl_title = null;
    target.iv_bank_img = null;
    target.tv_limit_money = null;
    target.tv_pay_record = null;
    target.tv_err_bankcard = null;
    target.im_message = null;
    target.fRegisterBuCode = null;
    target.fRegisterEdCode = null;
  }
}
