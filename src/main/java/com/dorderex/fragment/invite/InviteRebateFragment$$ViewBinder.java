/*
 * Connects InviteRebateFragment's sixteen view fields to the views of an inflated layout, and
 * later releases them. ButterKnife.bind(this, view) in the fragment reaches bind, which looks up
 * each id in the given source and assigns the cast view to the matching field. ButterKnife.unbind
 * reaches unbind, which sets the same sixteen fields back to null. The fragment can rely on these
 * fields only between those two calls, from onCreateView to onDestroyView.
 */
package com.dorderex.fragment.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

/**
 * The type bound T extends InviteRebateFragment so that bind can write the fragment's
 * package-private fields directly.
 */
public class InviteRebateFragment$$ViewBinder<T extends InviteRebateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of statements finds a view by id, then casts
    // it to the declared type of the field it fills.
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // sixteen ids fails at bind rather than later with a null field; the quoted field name only
    // labels that error.
    view = finder.findRequiredView(source, R.id.f_rebate_im_quit, "field 'fRebateImQuit'");
    target.fRebateImQuit = finder.castView(view, R.id.f_rebate_im_quit, "field 'fRebateImQuit'");
    view = finder.findRequiredView(source, R.id.f_rebate_im_share, "field 'fRebateImShare'");
    target.fRebateImShare = finder.castView(view, R.id.f_rebate_im_share, "field 'fRebateImShare'");
    view = finder.findRequiredView(source, R.id.f_rebate_tv_invest_number, "field 'fRebateTvInvestNumber'");
    target.fRebateTvInvestNumber = finder.castView(view, R.id.f_rebate_tv_invest_number, "field 'fRebateTvInvestNumber'");
    view = finder.findRequiredView(source, R.id.f_rebate_tv_register_number, "field 'fRebateTvRegisterNumber'");
    target.fRebateTvRegisterNumber = finder.castView(view, R.id.f_rebate_tv_register_number, "field 'fRebateTvRegisterNumber'");
    view = finder.findRequiredView(source, R.id.f_rebate_tv_code, "field 'fRebateTvCode'");
    target.fRebateTvCode = finder.castView(view, R.id.f_rebate_tv_code, "field 'fRebateTvCode'");
    view = finder.findRequiredView(source, R.id.f_rebate_bu_copy, "field 'fRebateBuCopy'");
    target.fRebateBuCopy = finder.castView(view, R.id.f_rebate_bu_copy, "field 'fRebateBuCopy'");
    view = finder.findRequiredView(source, R.id.f_rebate_bu_share, "field 'fRebateBuShare'");
    target.fRebateBuShare = finder.castView(view, R.id.f_rebate_bu_share, "field 'fRebateBuShare'");
    view = finder.findRequiredView(source, R.id.f_rebate_le_all, "field 'fRebateLeAll'");
    target.fRebateLeAll = finder.castView(view, R.id.f_rebate_le_all, "field 'fRebateLeAll'");
    view = finder.findRequiredView(source, R.id.f_rebate_im_rebate, "field 'fRebateImRebate'");
    target.fRebateImRebate = finder.castView(view, R.id.f_rebate_im_rebate, "field 'fRebateImRebate'");
    view = finder.findRequiredView(source, R.id.f_rebate_tv_rebate_number, "field 'fRebateTvRebateNumber'");
    target.fRebateTvRebateNumber = finder.castView(view, R.id.f_rebate_tv_rebate_number, "field 'fRebateTvRebateNumber'");
    view = finder.findRequiredView(source, R.id.f_rebate_li_rebate, "field 'fRebateLiRebate'");
    target.fRebateLiRebate = finder.castView(view, R.id.f_rebate_li_rebate, "field 'fRebateLiRebate'");
    view = finder.findRequiredView(source, R.id.f_rebate_tv_merebate, "field 'fRebateTvMerebate'");
    target.fRebateTvMerebate = finder.castView(view, R.id.f_rebate_tv_merebate, "field 'fRebateTvMerebate'");
    view = finder.findRequiredView(source, R.id.f_rebate_re_merebate, "field 'fRebateReMerebate'");
    target.fRebateReMerebate = finder.castView(view, R.id.f_rebate_re_merebate, "field 'fRebateReMerebate'");
    view = finder.findRequiredView(source, R.id.f_rebate_tv_rule, "field 'fRebateTvRule'");
    target.fRebateTvRule = finder.castView(view, R.id.f_rebate_tv_rule, "field 'fRebateTvRule'");
    view = finder.findRequiredView(source, R.id.f_rebate_tv_detail, "field 'fRebateTvDetail'");
    target.fRebateTvDetail = finder.castView(view, R.id.f_rebate_tv_detail, "field 'fRebateTvDetail'");
    view = finder.findRequiredView(source, R.id.f_rebate_re_rule, "field 'fRebateReRule'");
    target.fRebateReRule = finder.castView(view, R.id.f_rebate_re_rule, "field 'fRebateReRule'");
  }

  /**
   * Clearing the references lets the destroyed view hierarchy be collected while the fragment
   * instance lives on; afterwards every bound field is null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.fRebateImQuit = null;
    target.fRebateImShare = null;
    target.fRebateTvInvestNumber = null;
    target.fRebateTvRegisterNumber = null;
    target.fRebateTvCode = null;
    target.fRebateBuCopy = null;
    target.fRebateBuShare = null;
    target.fRebateLeAll = null;
    target.fRebateImRebate = null;
    target.fRebateTvRebateNumber = null;
    target.fRebateLiRebate = null;
    target.fRebateTvMerebate = null;
    target.fRebateReMerebate = null;
    target.fRebateTvRule = null;
    target.fRebateTvDetail = null;
    target.fRebateReRule = null;
  }
}
