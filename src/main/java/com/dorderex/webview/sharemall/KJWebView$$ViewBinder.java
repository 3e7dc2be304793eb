/*
 * Binds eight views of a KJWebView, such as header buttons, the title, the loading panel and a
 * container, to its fields by resource id, and clears them again on unbind.
 */
package com.dorderex.webview.sharemall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class KJWebView$$ViewBinder<T extends com.dorderex.webview.sharemall.KJWebView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing from the layout,
   * and castView casts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_share, "field 'heabImShare'");
    target.heabImShare = finder.castView(view, R.id.heab_im_share, "field 'heabImShare'");
    view = finder.findRequiredView(source, R.id.heab_im_close, "field 'heabImClose'");
    target.heabImClose = finder.castView(view, R.id.heab_im_close, "field 'heabImClose'");
    view = finder.findRequiredView(source, R.id.ll_load_once, "field 'll_load_once'");
    target.ll_load_once = finder.castView(view, R.id.ll_load_once, "field 'll_load_once'");
    view = finder.findRequiredView(source, R.id.animationIV, "field 'animationIV'");
    target.animationIV = finder.castView(view, R.id.animationIV, "field 'animationIV'");
    view = finder.findRequiredView(source, R.id.bt_load, "field 'bt_load'");
    target.bt_load = finder.castView(view, R.id.bt_load, "field 'bt_load'");
    view = finder.findRequiredView(source, R.id.f_sharemall_kjjl, "field 'f_sharemall_kjjl'");
    target.f_sharemall_kjjl = finder.castView(view, R.id.f_sharemall_kjjl, "field 'f_sharemall_kjjl'");
  }

  /**
   * Nulls every field set in bind so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.heabImReturn = null;
    target.headTxName = null;
    target.heabImShare = null;
    target.heabImClose = null;
    target.ll_load_once = null;
    target.animationIV = null;
    target.bt_load = null;
    target.f_sharemall_kjjl = null;
  }
}
