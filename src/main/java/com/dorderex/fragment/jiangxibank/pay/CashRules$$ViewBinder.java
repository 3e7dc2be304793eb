/*
 * Binds the two header views of CashRules. bind looks up each required id in the source view and
 * casts it into the target field, and unbind clears both fields so the views can be released.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class CashRules$$ViewBinder<T extends com.dorderex.fragment.jiangxibank.pay.CashRules> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.head_tx_name, "field 'title'");
        //noinspection unchecked
        target.title = (android.widget.TextView) finder.castView(view, R.id.head_tx_name, "field 'title'");
        view = finder.findRequiredView(source, R.id.heab_im_return, "field 'back'");
        //noinspection unchecked
        target.back = (android.widget.RelativeLayout) finder.castView(view, R.id.heab_im_return, "field 'back'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.back = null;
    }
}
