/*
 * Looks up each view RegularWebView needs by resource id in the given source and assigns it to the
 * matching field on the target, cast to that field's declared type. unbind clears those same
 * fields again. bind must run once the layout holding all these ids exists, and unbind pairs with
 * it so the target no longer holds the views after they are gone. Any id missing from the layout
 * stops binding with an exception.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

public class RegularWebView$$ViewBinder<T extends RegularWebView> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair of lines does two checks: findRequiredView throws if the id is absent, and
     * castView throws if the view's class does not match the field. The quoted field name appears
     * in either error message. If one lookup fails partway, the fields assigned before it stay set
     * and the later ones stay unset.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
        target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
        view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
        target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");

        // The same find-then-cast step continues for the remaining views. The quoted name should
        // match the target field, or an error message will point at the wrong member.
        view = finder.findRequiredView(source, R.id.iv_success, "field 'ivSuccess'");
        target.ivSuccess = finder.castView(view, R.id.iv_success, "field 'ivSuccess'");
        view = finder.findRequiredView(source, R.id.f_regular_succeed_tv_money, "field 'fRegularSucceedTvMoney'");
        target.fRegularSucceedTvMoney = finder.castView(view, R.id.f_regular_succeed_tv_money, "field 'fRegularSucceedTvMoney'");
        view = finder.findRequiredView(source, R.id.f_regular_succeed_tv_hongbao, "field 'fRegularSucceedTvHongbao'");
        target.fRegularSucceedTvHongbao = finder.castView(view, R.id.f_regular_succeed_tv_hongbao, "field 'fRegularSucceedTvHongbao'");
        view = finder.findRequiredView(source, R.id.ll_hongbao, "field 'llHongbao'");
        target.llHongbao = finder.castView(view, R.id.ll_hongbao, "field 'llHongbao'");
        view = finder.findRequiredView(source, R.id.f_regular_succeed_bu, "field 'fRegularSucceedBu'");
        target.fRegularSucceedBu = finder.castView(view, R.id.f_regular_succeed_bu, "field 'fRegularSucceedBu'");
        view = finder.findRequiredView(source, R.id.f_regular_succeed_li_hongbao, "field 'fRegularSucceedLiHongbao'");
        target.fRegularSucceedLiHongbao = finder.castView(view, R.id.f_regular_succeed_li_hongbao, "field 'fRegularSucceedLiHongbao'");
        view = finder.findRequiredView(source, R.id.f_regular_invest_bu, "field 'fRegularInvestBu'");
        target.fRegularInvestBu = finder.castView(view, R.id.f_regular_invest_bu, "field 'fRegularInvestBu'");

        view = finder.findRequiredView(source, R.id.ll_no_hongbao, "field 'll_no_hongbao'");
        target.ll_no_hongbao = finder.castView(view, R.id.ll_no_hongbao, "field 'll_no_hongbao'");
        view = finder.findRequiredView(source, R.id.f_regular_open_free, "field 'f_regular_open_free'");
        target.f_regular_open_free = finder.castView(view, R.id.f_regular_open_free, "field 'f_regular_open_free'");

        view = finder.findRequiredView(source, R.id.rl_success, "field 'rl_success'");
        target.rl_success = finder.castView(view, R.id.rl_success, "field 'rl_success'");

    }

    /**
     * Sets every field that bind assigned back to null, one line per field. A field added to bind
     * needs a matching line here, or the target keeps that view after unbind.
     */
    public void unbind(T target) {
        target.headTxName = null;
        target.heabImReturn = null;
        target.rlTitle = null;
        target.progressBar = null;
        target.webview = null;

        target.ivSuccess = null;
        target.fRegularSucceedTvMoney = null;
        target.fRegularSucceedTvHongbao = null;
        target.llHongbao = null;
        target.fRegularSucceedBu = null;
        target.fRegularSucceedLiHongbao = null;
        target.fRegularInvestBu = null;

        target.ll_no_hongbao = null;
        target.f_regular_open_free = null;
        target.rl_success = null;
    }
}
