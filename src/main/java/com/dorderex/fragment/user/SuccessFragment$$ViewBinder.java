/*
 * Wires the ten @Bind fields of SuccessFragment to views in an inflated layout and clears them
 * again, as the ButterKnife view binder for that fragment. ButterKnife.bind calls bind after the
 * layout is inflated, and ButterKnife.unbind calls unbind when the view is torn down, so the
 * fields are non-null only between those two calls.
 */
package com.dorderex.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

/**
 * Bound to SuccessFragment so that bind can write the fragment's package-private fields directly,
 * which is why this class sits in the same package.
 */
public class SuccessFragment$$ViewBinder<T extends SuccessFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the id in source and fails with the
   * quoted field description if the view is absent, then castView casts it to the field's declared
   * type and fails with the same description on a type mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_success_money, "field 'fSuccessMoney'");
    target.fSuccessMoney = finder.castView(view, R.id.f_success_money, "field 'fSuccessMoney'");
    view = finder.findRequiredView(source, R.id.rl_success, "field 'rlSuccess'");
    target.rlSuccess = finder.castView(view, R.id.rl_success, "field 'rlSuccess'");
    view = finder.findRequiredView(source, R.id.f_success_ed_name, "field 'fSuccessEdName'");
    target.fSuccessEdName = finder.castView(view, R.id.f_success_ed_name, "field 'fSuccessEdName'");
    view = finder.findRequiredView(source, R.id.f_success_tv_genre, "field 'fSuccessTvGenre'");
    target.fSuccessTvGenre = finder.castView(view, R.id.f_success_tv_genre, "field 'fSuccessTvGenre'");
    view = finder.findRequiredView(source, R.id.f_success_re_genre, "field 'fSuccessReGenre'");
    target.fSuccessReGenre = finder.castView(view, R.id.f_success_re_genre, "field 'fSuccessReGenre'");
    view = finder.findRequiredView(source, R.id.f_success_ed_papers, "field 'fSuccessEdPapers'");
    target.fSuccessEdPapers = finder.castView(view, R.id.f_success_ed_papers, "field 'fSuccessEdPapers'");
    view = finder.findRequiredView(source, R.id.f_success_le_items, "field 'fSuccessLeItems'");
    target.fSuccessLeItems = finder.castView(view, R.id.f_success_le_items, "field 'fSuccessLeItems'");
    view = finder.findRequiredView(source, R.id.f_success_bu_submit, "field 'fSuccessBuSubmit'");
    target.fSuccessBuSubmit = finder.castView(view, R.id.f_success_bu_submit, "field 'fSuccessBuSubmit'");
  }

  /**
   * Nulls every field bound above so the fragment holds no references to the destroyed view tree;
   * this list must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.fSuccessMoney = null;
    target.rlSuccess = null;
    target.fSuccessEdName = null;
    target.fSuccessTvGenre = null;
    target.fSuccessReGenre = null;
    target.fSuccessEdPapers = null;
    target.fSuccessLeItems = null;
    target.fSuccessBuSubmit = null;
  }
}
