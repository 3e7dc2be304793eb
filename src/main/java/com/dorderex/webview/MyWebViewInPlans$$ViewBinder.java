/*
 * Looks up each view that MyWebViewInPlans binds by layout id, casts it to the declared field type
 * and assigns it to the fragment. unbind clears the same eight fields. bind has to run before the
 * fragment's initData, which registers click listeners on heabImReturn and inplansTvRollOut and
 * sets the label of inplansTvRoll. Once unbind has run, those fields are null, and the fragment's
 * WebView callbacks check progressBar, webview and tv for null.
 */
package com.dorderex.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class MyWebViewInPlans$$ViewBinder<T extends MyWebViewInPlans> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required: the quoted field description names the field in the error
        // raised when the id is missing from the layout, and castView converts the view to the
        // field's type.
        View view = (View) finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
        target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
        view = (View) finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
        target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = (View) finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        view = (View) finder.findRequiredView(source, R.id.inplans_tv_roll, "field 'inplansTvRoll'");
        target.inplansTvRoll = finder.castView(view, R.id.inplans_tv_roll, "field 'inplansTvRoll'");
        view = (View) finder.findRequiredView(source, R.id.inplans_tv_roll_out, "field 'inplansTvRollOut'");
        target.inplansTvRollOut = finder.castView(view, R.id.inplans_tv_roll_out, "field 'inplansTvRollOut'");
        // imVoucher is declared as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.im_voucher, "field 'imVoucher'");
        target.imVoucher = view;
    }

    @Override
    public void unbind(T target) {
        // Sets every field that bind filled back to null, releasing the fragment's references to
        // the destroyed view hierarchy.
        target.headTxName = null;
        target.heabImReturn = null;
        target.progressBar = null;
        target.webview = null;
        target.tv = null;
        target.inplansTvRoll = null;
        target.inplansTvRollOut = null;
        target.imVoucher = null;
    }
}
