/*
 * Wires views from a layout into the view fields of an SxzFragment, and later clears them. bind
 * looks up each resource id in the source through the ButterKnife Finder, casts the view it finds
 * to the type of the matching field, and stores it on the target. unbind sets the same 25 fields
 * back to null. The binder keeps no state of its own; everything lives on the target, so bind must
 * run before the fields are read, and unbind runs once the views are no longer needed.
 */
package com.dorderex.fragment.viewpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;
import com.dorderex.layout.widget.HoloCircularProgressBar;

/**
 * The type parameter lets this binder serve SxzFragment or any subclass. Fields are assigned
 * directly, so each bound field must be accessible from this class, which means it cannot be
 * private.
 */
public class SxzFragment$$ViewBinder<T extends SxzFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is passed unchanged to every Finder call, and the Finder decides how an id is looked up
   * in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; it only carries the found view into the
    // castView call that follows.
    View view;
    // Every binding is required: if an id is missing, the Finder fails at once with a message
    // built from the description string, so a layout lacking any of these ids cannot be bound.
    // castView infers its target type from the field's declared type, so changing a field's type
    // in SxzFragment changes the cast without touching this line.
    view = finder.findRequiredView(source, R.id.f_sxz_money, "field 'fSxzMoney'");
    target.fSxzMoney = finder.castView(view, R.id.f_sxz_money, "field 'fSxzMoney'");
    view = finder.findRequiredView(source, R.id.f_sxz_text, "field 'fSxzText'");
    target.fSxzText = finder.castView(view, R.id.f_sxz_text, "field 'fSxzText'");
    view = finder.findRequiredView(source, R.id.f_sxz_save_money, "field 'fSxzSaveMoney'");
    target.fSxzSaveMoney = finder.castView(view, R.id.f_sxz_save_money, "field 'fSxzSaveMoney'");
    view = finder.findRequiredView(source, R.id.tx_head, "field 'txHead'");
    target.txHead = finder.castView(view, R.id.tx_head, "field 'txHead'");
    // The field name and the id differ here: mainImInvite is filled from R.id.im_right, so
    // renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.im_right, "field 'mainImInvite'");
    target.mainImInvite = finder.castView(view, R.id.im_right, "field 'mainImInvite'");
    view = finder.findRequiredView(source, R.id.holoCircularProgressBar, "field 'holoCircularProgressBar'");
    target.holoCircularProgressBar = finder.castView(view, R.id.holoCircularProgressBar, "field 'holoCircularProgressBar'");
    view = finder.findRequiredView(source, R.id.f_sxz_tx_money, "field 'fSxzTxMoney'");
    target.fSxzTxMoney = finder.castView(view, R.id.f_sxz_tx_money, "field 'fSxzTxMoney'");
    view = finder.findRequiredView(source, R.id.f_sxz_im_new, "field 'fSxzImNew'");
    target.fSxzImNew = finder.castView(view, R.id.f_sxz_im_new, "field 'fSxzImNew'");
    view = finder.findRequiredView(source, R.id.f_sxz_im_zejh, "field 'fSxzImZejh'");
    target.fSxzImZejh = finder.castView(view, R.id.f_sxz_im_zejh, "field 'fSxzImZejh'");
    view = finder.findRequiredView(source, R.id.ll_sxz, "field 'll_sxz'");
    target.ll_sxz = finder.castView(view, R.id.ll_sxz, "field 'll_sxz'");
    view = finder.findRequiredView(source, R.id.f_sxz_tv_appoint_top, "field 'fSxzTvAppointTop'");
    target.fSxzTvAppointTop = finder.castView(view, R.id.f_sxz_tv_appoint_top, "field 'fSxzTvAppointTop'");
    view = finder.findRequiredView(source, R.id.f_sxz_tv_appoint_botton, "field 'fSxzTvAppointBotton'");
    target.fSxzTvAppointBotton = finder.castView(view, R.id.f_sxz_tv_appoint_botton, "field 'fSxzTvAppointBotton'");
    view = finder.findRequiredView(source, R.id.f_sxz_tv_appoint_right, "field 'fSxzTvAppointRight'");
    target.fSxzTvAppointRight = finder.castView(view, R.id.f_sxz_tv_appoint_right, "field 'fSxzTvAppointRight'");
    view = finder.findRequiredView(source, R.id.f_sxz_tv_appoint_left, "field 'fSxzTvAppointLeft'");
    target.fSxzTvAppointLeft = finder.castView(view, R.id.f_sxz_tv_appoint_left, "field 'fSxzTvAppointLeft'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.ll_sxz_detail, "field 'll_sxz_detail'");
    target.ll_sxz_detail = finder.castView(view, R.id.ll_sxz_detail, "field 'll_sxz_detail'");
    view = finder.findRequiredView(source, R.id.im_return, "field 'imReturn'");
    target.imReturn = finder.castView(view, R.id.im_return, "field 'imReturn'");
    view = finder.findRequiredView(source, R.id.f_sxz_re_clock, "field 'fSxzReClock'");
    target.fSxzReClock = finder.castView(view, R.id.f_sxz_re_clock, "field 'fSxzReClock'");
    // fSxzReClock and fSxzReClocks are distinct ids bound to distinct fields, and the trailing s
    // matters.
    view = finder.findRequiredView(source, R.id.f_sxz_re_clocks, "field 'fSxzReClocks'");
    target.fSxzReClocks = finder.castView(view, R.id.f_sxz_re_clocks, "field 'fSxzReClocks'");
    view = finder.findRequiredView(source, R.id.f_sxz_le_fhsyl, "field 'fSxzLeFhsyl'");
    target.fSxzLeFhsyl = finder.castView(view, R.id.f_sxz_le_fhsyl, "field 'fSxzLeFhsyl'");
    view = finder.findRequiredView(source, R.id.rl_circle, "field 'rlCircle'");
    target.rlCircle = finder.castView(view, R.id.rl_circle, "field 'rlCircle'");
    view = finder.findRequiredView(source, R.id.ll_active, "field 'llActive'");
    target.llActive = finder.castView(view, R.id.ll_active, "field 'llActive'");
    view = finder.findRequiredView(source, R.id.f_sxz_re_money, "field 'fSxzReMoney'");
    target.fSxzReMoney = finder.castView(view, R.id.f_sxz_re_money, "field 'fSxzReMoney'");
    view = finder.findRequiredView(source, R.id.f_sxz_tv_raise_hint, "field 'fSxzTvRaiseHint'");
    target.fSxzTvRaiseHint = finder.castView(view, R.id.f_sxz_tv_raise_hint, "field 'fSxzTvRaiseHint'");
    view = finder.findRequiredView(source, R.id.ll_news, "field 'llNews'");
    target.llNews = finder.castView(view, R.id.ll_news, "field 'llNews'");
  }

  /**
   * Drops the target's references to the bound views so the fragment does not keep them alive.
   * Each field set in bind is cleared here, and the order does not matter. After this call, every
   * one of these fields reads null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.fSxzMoney = null;
    target.fSxzText = null;
    target.fSxzSaveMoney = null;
    target.txHead = null;
    target.mainImInvite = null;
    target.holoCircularProgressBar = null;
    target.fSxzTxMoney = null;
    target.fSxzImNew = null;
    target.fSxzImZejh = null;
    target.ll_sxz = null;
    target.fSxzTvAppointTop = null;
    target.fSxzTvAppointBotton = null;
    target.fSxzTvAppointRight = null;
    target.fSxzTvAppointLeft = null;
    target.tv_tips = null;
    target.ll_sxz_detail = null;
    target.imReturn = null;
    target.fSxzReClock = null;
    target.fSxzReClocks = null;
    target.fSxzLeFhsyl = null;
    target.rlCircle = null;
    target.llActive = null;
    target.fSxzReMoney = null;
    target.fSxzTvRaiseHint = null;
    // A binding added to bind needs a matching null assignment here, or that view stays referenced
    // after unbind.
    target.llNews = null;
  }
}
