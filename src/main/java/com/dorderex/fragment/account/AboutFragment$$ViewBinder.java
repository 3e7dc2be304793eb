/*
 * Binds AboutFragment's view fields. bind looks up each listed id in source and stores the view,
 * cast to the field's type, in the matching field of target. unbind sets the same eleven fields
 * back to null.
 */
package com.dorderex.fragment.account;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field from the description string when an id
   * is absent from the layout. castView fails when the view cannot be cast to the field's type, so
   * a layout change must keep these ids and types. The single view local is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_about_re_icyd, "field 'fAboutReIcyd'");
    target.fAboutReIcyd = finder.castView(view, R.id.f_about_re_icyd, "field 'fAboutReIcyd'");
    view = finder.findRequiredView(source, R.id.f_about_tv_version, "field 'fAboutTvVersion'");
    target.fAboutTvVersion = finder.castView(view, R.id.f_about_tv_version, "field 'fAboutTvVersion'");
    view = finder.findRequiredView(source, R.id.f_about_re_aqbz, "field 'fAboutReAqbz'");
    target.fAboutReAqbz = finder.castView(view, R.id.f_about_re_aqbz, "field 'fAboutReAqbz'");
    view = finder.findRequiredView(source, R.id.f_about_re_cjwt, "field 'fAboutReCjwt'");
    target.fAboutReCjwt = finder.castView(view, R.id.f_about_re_cjwt, "field 'fAboutReCjwt'");
    view = finder.findRequiredView(source, R.id.f_about_re_yjfk, "field 'fAboutReYjfk'");
    target.fAboutReYjfk = finder.castView(view, R.id.f_about_re_yjfk, "field 'fAboutReYjfk'");
    view = finder.findRequiredView(source, R.id.f_about_tv_service, "field 'fAboutTvService'");
    target.fAboutTvService = finder.castView(view, R.id.f_about_tv_service, "field 'fAboutTvService'");
    view = finder.findRequiredView(source, R.id.f_about_tv_wechat, "field 'fAboutTvWechat'");
    target.fAboutTvWechat = finder.castView(view, R.id.f_about_tv_wechat, "field 'fAboutTvWechat'");
    view = finder.findRequiredView(source, R.id.rl_hot_tel, "field 'rl_hot_tel'");
    target.rl_hot_tel = finder.castView(view, R.id.rl_hot_tel, "field 'rl_hot_tel'");
    view = finder.findRequiredView(source, R.id.f_account_bu_quit, "field 'f_account_bu_quit'");
    target.f_account_bu_quit = finder.castView(view, R.id.f_account_bu_quit, "field 'f_account_bu_quit'");
  }

  /**
   * Clears exactly the fields that bind assigned. After AboutFragment.onDestroyView calls
   * ButterKnife.unbind, its settings response sees fAboutTvService and fAboutTvWechat as null and
   * skips the text update.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fAboutReIcyd = null;
    target.fAboutTvVersion = null;
    target.fAboutReAqbz = null;
    target.fAboutReCjwt = null;
    target.fAboutReYjfk = null;
    target.fAboutTvService = null;
    target.fAboutTvWechat = null;
    target.rl_hot_tel = null;
    target.f_account_bu_quit = null;
  }
}
