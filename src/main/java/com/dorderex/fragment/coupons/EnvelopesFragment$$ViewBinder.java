/*
 * Binds four EnvelopesFragment fields, the two amount labels and two layouts, to views in its
 * inflated layout, and nulls them on unbind.
 */
package com.dorderex.fragment.coupons;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class EnvelopesFragment$$ViewBinder<T extends com.dorderex.fragment.coupons.EnvelopesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing, so the envelopes
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.f_envelopes_tv_can, "field 'fEnvelopesTvCan'");
    target.fEnvelopesTvCan = finder.castView(view, R.id.f_envelopes_tv_can, "field 'fEnvelopesTvCan'");
    view = finder.findRequiredView(source, R.id.f_envelops_tv_has, "field 'fEnvelopsTvHas'");
    target.fEnvelopsTvHas = finder.castView(view, R.id.f_envelops_tv_has, "field 'fEnvelopsTvHas'");
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
    view = finder.findRequiredView(source, R.id.f_foun_lin, "field 'fFounLin'");
    target.fFounLin = finder.castView(view, R.id.f_foun_lin, "field 'fFounLin'");
  }

  /**
   * EnvelopesFragment's response callbacks test anonymous for null, so clearing it here makes
   * responses that arrive after the view is destroyed get ignored.
   */
  @Override public void unbind(T target) {
    target.fEnvelopesTvCan = null;
    target.fEnvelopsTvHas = null;
    target.anonymous = null;
    target.fFounLin = null;
  }
}
