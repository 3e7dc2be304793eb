/*
 * Connects RecordFragment's four view fields to views in its layout and clears them again. bind
 * requires all four ids, including the title bar views, even though RecordFragment sometimes hides
 * that bar. unbind nulls each field; RecordFragment relies on this, since a null anonymous field
 * signals a destroyed view.
 */
package com.dorderex.fragment.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the id is missing from source, naming the field in the error.
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'head_tx_name'");
    target.head_tx_name = finder.castView(view, R.id.head_tx_name, "field 'head_tx_name'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heab_im_return'");
    target.heab_im_return = finder.castView(view, R.id.heab_im_return, "field 'heab_im_return'");
  }

  /**
   * The pull-to-refresh list is not bound here, so it is not cleared.
   */
  @Override public void unbind(T target) {
    target.anonymous = null;
    target.rl_title = null;
    target.head_tx_name = null;
    target.heab_im_return = null;
  }
}
