/*
 * Generated view binding for ShareFragment: bind looks up the required anonymous view by id, casts
 * it and stores it on the fragment. unbind sets it back to null, which the fragment's network
 * callbacks test to tell that its view is gone.
 */
package com.dorderex.fragment.coupons;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorderex.R;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
  }

  @Override public void unbind(T target) {
    target.anonymous = null;
  }
}
