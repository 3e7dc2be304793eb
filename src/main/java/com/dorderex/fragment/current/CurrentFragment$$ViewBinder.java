/*
 * Connects the views of an Android layout to the fields of a CurrentFragment, so the fragment can
 * use them without looking them up itself. bind walks a fixed list of resource ids, finds each
 * view under the given source through ButterKnife's Finder, and stores it, cast, in the matching
 * field of the target. unbind sets the same fields back to null. bind has to run on the inflated
 * view before the fragment touches any of these fields. unbind runs once the fragment is done with
 * them, so it keeps no references to a view tree that is gone.
 */
package com.dorderex.fragment.current;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

/**
 * The bound on T lets the same binder serve CurrentFragment and any subclass of it, since every
 * field set here is reached through target.
 */
public class CurrentFragment$$ViewBinder<T extends CurrentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a required view, so a layout that lacks any one of them makes
   * ButterKnife fail with an exception whose message carries the quoted field description. Fields
   * assigned before the failing lookup stay set. The quoted string serves only that message and
   * does not affect which field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is read only by the cast on the line
    // after it.
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    // castView returns the found view as the declared type of the field. A layout whose view at
    // this id is of an incompatible class therefore fails here, during binding, instead of later
    // inside the fragment.
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_current_tv_nh, "field 'fCurrentTvNh'");
    target.fCurrentTvNh = finder.castView(view, R.id.f_current_tv_nh, "field 'fCurrentTvNh'");
    view = finder.findRequiredView(source, R.id.f_current_tv_account, "field 'fCurrentTvAccount'");
    target.fCurrentTvAccount = finder.castView(view, R.id.f_current_tv_account, "field 'fCurrentTvAccount'");
    view = finder.findRequiredView(source, R.id.f_current_tv_balance, "field 'fCurrentTvBalance'");
    target.fCurrentTvBalance = finder.castView(view, R.id.f_current_tv_balance, "field 'fCurrentTvBalance'");
    view = finder.findRequiredView(source, R.id.f_current_bu_recharge, "field 'fCurrentBuRecharge'");
    target.fCurrentBuRecharge = finder.castView(view, R.id.f_current_bu_recharge, "field 'fCurrentBuRecharge'");
    view = finder.findRequiredView(source, R.id.f_current_ed_money, "field 'fCurrentEdMoney'");
    target.fCurrentEdMoney = finder.castView(view, R.id.f_current_ed_money, "field 'fCurrentEdMoney'");
    view = finder.findRequiredView(source, R.id.f_current_le_yjsy, "field 'fCurrentLeYjsy'");
    target.fCurrentLeYjsy = finder.castView(view, R.id.f_current_le_yjsy, "field 'fCurrentLeYjsy'");
    view = finder.findRequiredView(source, R.id.f_current_tv_qt, "field 'fCurrentTvQt'");
    target.fCurrentTvQt = finder.castView(view, R.id.f_current_tv_qt, "field 'fCurrentTvQt'");
    view = finder.findRequiredView(source, R.id.f_current_le_isft, "field 'fCurrentLeIsft'");
    target.fCurrentLeIsft = finder.castView(view, R.id.f_current_le_isft, "field 'fCurrentLeIsft'");
    view = finder.findRequiredView(source, R.id.f_current_le_ft, "field 'fCurrentLeFt'");
    target.fCurrentLeFt = finder.castView(view, R.id.f_current_le_ft, "field 'fCurrentLeFt'");
    view = finder.findRequiredView(source, R.id.f_current_iv_ok, "field 'fCurrentIvOk'");
    target.fCurrentIvOk = finder.castView(view, R.id.f_current_iv_ok, "field 'fCurrentIvOk'");
    view = finder.findRequiredView(source, R.id.f_current_ll_select, "field 'fCurrentLlSelect'");
    target.fCurrentLlSelect = finder.castView(view, R.id.f_current_ll_select, "field 'fCurrentLlSelect'");
    view = finder.findRequiredView(source, R.id.tv_go_read, "field 'tvGoRead'");
    target.tvGoRead = finder.castView(view, R.id.tv_go_read, "field 'tvGoRead'");
    view = finder.findRequiredView(source, R.id.ll_parent_select, "field 'llParentSelect'");
    target.llParentSelect = finder.castView(view, R.id.ll_parent_select, "field 'llParentSelect'");
    view = finder.findRequiredView(source, R.id.f_current_bu_ljcq, "field 'fCurrentBuLjcq'");
    target.fCurrentBuLjcq = finder.castView(view, R.id.f_current_bu_ljcq, "field 'fCurrentBuLjcq'");
    view = finder.findRequiredView(source, R.id.f_currnent_parent_select, "field 'fCurrnentParentSelect'");
    target.fCurrnentParentSelect = finder.castView(view, R.id.f_currnent_parent_select, "field 'fCurrnentParentSelect'");
    view = finder.findRequiredView(source, R.id.f_current_tv_ft, "field 'fCurrentTvFt'");
    target.fCurrentTvFt = finder.castView(view, R.id.f_current_tv_ft, "field 'fCurrentTvFt'");
    view = finder.findRequiredView(source, R.id.f_current_im_inplans, "field 'fCurrentImInplans'");
    target.fCurrentImInplans = finder.castView(view, R.id.f_current_im_inplans, "field 'fCurrentImInplans'");
    view = finder.findRequiredView(source, R.id.ll_sxz, "field 'll_sxz'");
    target.ll_sxz = finder.castView(view, R.id.ll_sxz, "field 'll_sxz'");
    view = finder.findRequiredView(source, R.id.f_currnent_tv_tip, "field 'fCurrnentTvTip'");
    target.fCurrnentTvTip = finder.castView(view, R.id.f_currnent_tv_tip, "field 'fCurrnentTvTip'");
      // This is the last lookup, so once it passes, every field that unbind clears has been
      // assigned.
      view = finder.findRequiredView(source, R.id.im_current_what, "field 'im_current_what'");
      target.im_current_what = finder.castView(view, R.id.im_current_what, "field 'im_current_what'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. A field added to bind must
   * also be added here, or the fragment keeps holding that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fCurrentTvNh = null;
    target.fCurrentTvAccount = null;
    target.fCurrentTvBalance = null;
    target.fCurrentBuRecharge = null;
    target.fCurrentEdMoney = null;
    target.fCurrentLeYjsy = null;
    target.fCurrentTvQt = null;
    target.fCurrentLeIsft = null;
    target.fCurrentLeFt = null;
    target.fCurrentIvOk = null;
    target.fCurrentLlSelect = null;
    target.tvGoRead = null;
    target.llParentSelect = null;
    target.fCurrentBuLjcq = null;
    target.fCurrnentParentSelect = null;
    target.fCurrentTvFt = null;
    target.fCurrentImInplans = null;
    target.ll_sxz = null;
    target.fCurrnentTvTip = null;
    target.im_current_what = null;
  }
}
