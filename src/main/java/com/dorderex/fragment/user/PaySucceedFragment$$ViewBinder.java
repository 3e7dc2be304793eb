/*
 * Binds the five views of the recharge-success screen into a PaySucceedFragment and clears them
 * again. bind finds each id in source and casts it to its field's type, and unbind nulls the same
 * five fields. PaySucceedFragment.onDestroyView reaches unbind through ButterKnife.unbind.
 */
package com.dorderex.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

public class PaySucceedFragment$$ViewBinder<T extends PaySucceedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // A missing id, or a view whose class does not match the field, raises an error carrying
        // the quoted field name and stops binding at that field.
        View view = (View)finder.findRequiredView(source, R.id.head_tx_name, "field \'headTxName\'");
        target.headTxName = (TextView)finder.castView(view, R.id.head_tx_name, "field \'headTxName\'");
        view = (View)finder.findRequiredView(source, R.id.heab_im_return, "field \'heabImReturn\'");
        target.heabImReturn = (RelativeLayout)finder.castView(view, R.id.heab_im_return, "field \'heabImReturn\'");
        view = (View)finder.findRequiredView(source, R.id.f_pay_succeed_money, "field \'fPaySucceedMoney\'");
        target.fPaySucceedMoney = (TextView)finder.castView(view, R.id.f_pay_succeed_money, "field \'fPaySucceedMoney\'");
        view = (View)finder.findRequiredView(source, R.id.f_pay_succed_im, "field \'fPaySuccedIm\'");
        target.fPaySuccedIm = (ImageView)finder.castView(view, R.id.f_pay_succed_im, "field \'fPaySuccedIm\'");
        view = (View)finder.findRequiredView(source, R.id.f_pay_succeed_button, "field \'fPaySucceedButton\'");
        target.fPaySucceedButton = (ButtonAllConner)finder.castView(view, R.id.f_pay_succeed_button, "field \'fPaySucceedButton\'");
    }

    @Override
    public void unbind(T target) {
        // After this, any use of these fields sees null until the next bind.
        target.headTxName = null;
        target.heabImReturn = null;
        target.fPaySucceedMoney = null;
        target.fPaySuccedIm = null;
        target.fPaySucceedButton = null;
    }
}
