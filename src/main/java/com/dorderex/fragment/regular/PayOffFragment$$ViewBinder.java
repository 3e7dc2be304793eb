/*
 * Wires PayOffFragment's three view fields to their views by id. bind looks up each required view
 * in the source and casts it to the field's declared type. unbind sets the same three fields back
 * to null, so the fragment drops its view references when its views are torn down.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class PayOffFragment$$ViewBinder<T extends PayOffFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
        target.headTxName = (TextView) finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
        view = (View) finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
        target.heabImReturn = (RelativeLayout) finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
        view = (View) finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
        target.anonymous = (LinearLayout) finder.castView(view, R.id.anonymous, "field 'anonymous'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled, so any field added to bind also needs a
        // matching null assignment here.
        target.headTxName = null;
        target.heabImReturn = null;
        target.anonymous = null;
    }
}
