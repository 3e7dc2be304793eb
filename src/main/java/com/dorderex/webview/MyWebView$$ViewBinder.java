/*
 * Looks up each view that MyWebView binds by layout id, casts it to the field's declared type and
 * stores it on the fragment. unbind sets the same eight fields back to null, so the fragment stops
 * referring to its views. bind has to run before any code in MyWebView reads these fields. After
 * unbind, those fields are null, which is why the fragment's WebView callbacks check for null.
 */
package com.dorderex.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class MyWebView$$ViewBinder<T extends MyWebView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView looks the id up in the given source; the quoted field description names
        // the field in the error raised when the id is absent from the inflated layout.
        View view = (View) finder.findRequiredView(source, R.id.regist_im_return, "field 'registImReturn'");
        target.registImReturn = finder.castView(view, R.id.regist_im_return, "field 'registImReturn'");
        view = (View) finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
        target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
        view = (View) finder.findRequiredView(source, R.id.heab_im_share, "field 'heabImShare'");
        target.heabImShare = finder.castView(view, R.id.heab_im_share, "field 'heabImShare'");
        view = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = finder.castView(view, R.id.top, "field 'top'");
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = (View) finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        // imVoucher is declared as a plain View, so it is assigned without a castView step.
        view = (View) finder.findRequiredView(source, R.id.im_voucher, "field 'imVoucher'");
        target.imVoucher = view;
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields that bind filled, so every bound reference can be released once
        // the fragment's view is destroyed.
        target.registImReturn = null;
        target.headTxName = null;
        target.heabImShare = null;
        target.top = null;
        target.progressBar = null;
        target.webview = null;
        target.tv = null;
        target.imVoucher = null;
    }
}
