/*
 * Binds the five header and text views of an IncreasesPlanFragment from its layout, and nulls them
 * again in unbind. Each id must be present in the source and of the field's type, or bind throws
 * at that field.
 */
package com.dorderex.fragment.current;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class IncreasesPlanFragment$$ViewBinder<T extends com.dorderex.fragment.current.IncreasesPlanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. The header title and return container come first, then the back
   * button and the two text views that initData fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view = finder.findRequiredView(source, R.id.tv_instance, "field 'tv_instance'");
    target.tv_instance = finder.castView(view, R.id.tv_instance, "field 'tv_instance'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
    target.tv_condition = finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
  }

  /**
   * Releases the same five fields bind set, so that after the view is destroyed they refer to no
   * view.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.btn_back = null;
    target.tv_instance = null;
    target.tv_condition = null;
  }
}
