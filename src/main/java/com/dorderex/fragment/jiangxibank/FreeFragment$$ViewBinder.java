/*
 * Binds FreeFragment's switch1, switch2, mMoneySize and mAll fields from a source view, and nulls
 * the same four in unbind.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.SwitchButton.SwitchButton;

public class FreeFragment$$ViewBinder<T extends FreeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain switch1, switch2, et_money_size and
   * ll_all. A missing id, or a view whose class does not match its field, makes binding fail at
   * that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch1, "field 'switch1'");
    target.switch1 = finder.castView(view, R.id.switch1, "field 'switch1'");
    view = finder.findRequiredView(source, R.id.switch2, "field 'switch2'");
    target.switch2 = finder.castView(view, R.id.switch2, "field 'switch2'");
    view = finder.findRequiredView(source, R.id.et_money_size, "field 'mMoneySize'");
    target.mMoneySize = finder.castView(view, R.id.et_money_size, "field 'mMoneySize'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'mAll'");
    target.mAll = finder.castView(view, R.id.ll_all, "field 'mAll'");
  }

  @Override public void unbind(T target) {
    target.switch1 = null;
    target.switch2 = null;
    target.mMoneySize = null;
    target.mAll = null;
  }
}
