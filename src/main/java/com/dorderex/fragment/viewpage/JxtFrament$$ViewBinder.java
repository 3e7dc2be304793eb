/*
 * Copies five views from the fragment's layout into its fields by resource id, and clears them all
 * on unbind.
 */
package com.dorderex.fragment.viewpage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.pullrefresh.PullToRefreshWebView;

public class JxtFrament$$ViewBinder<T extends JxtFrament> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView fails if the id is absent, and castView fails if the view is not the
   * field's type. The text label names the field in either error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_head, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.tx_head, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.ll_load_once, "field 'll_load_once'");
    target.ll_load_once = finder.castView(view, R.id.ll_load_once, "field 'll_load_once'");
    view = finder.findRequiredView(source, R.id.bt_load, "field 'bt_load'");
    target.bt_load = finder.castView(view, R.id.bt_load, "field 'bt_load'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mPullWebView'");
    target.mPullWebView = finder.castView(view, R.id.webview, "field 'mPullWebView'");
    view = finder.findRequiredView(source, R.id.im_right, "field 'im_right'");
    target.im_right = finder.castView(view, R.id.im_right, "field 'im_right'");
  }

  /**
   * Nulling these fields is what lets JxtFrament check mPullWebView against null after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.ll_load_once = null;
    target.bt_load = null;
    target.mPullWebView = null;
    target.im_right = null;
  }
}
