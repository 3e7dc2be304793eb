/*
 * Generated view binding for StateFragment: it looks up the title text and the back-button layout
 * by id, requiring both, and stores them on the fragment. unbind clears both fields again when the
 * view is destroyed.
 */
package com.dorderex.fragment.coupons;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class StateFragment$$ViewBinder<T extends StateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
  }

  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
  }
}
