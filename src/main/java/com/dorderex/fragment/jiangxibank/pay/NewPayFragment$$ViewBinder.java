/*
 * Binds seven views of NewPayFragment's layout into its fields. Each id is required and each view
 * is cast to its field type. unbind nulls the same seven fields, which the fragment triggers from
 * onDestroyView.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class NewPayFragment$$ViewBinder<T extends com.dorderex.fragment.jiangxibank.pay.NewPayFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
        //noinspection unchecked
        target.headTxName = (android.widget.TextView) finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
        view = finder.findRequiredView(source, R.id.f_current_tv_account, "field 'f_current_tv_account'");
        //noinspection unchecked
        target.f_current_tv_account = (android.widget.TextView) finder.castView(view, R.id.f_current_tv_account, "field 'f_current_tv_account'");
        view = finder.findRequiredView(source, R.id.f_current_tv_balance, "field 'f_current_tv_balance'");
        //noinspection unchecked
        target.f_current_tv_balance = (android.widget.TextView) finder.castView(view, R.id.f_current_tv_balance, "field 'f_current_tv_balance'");
        view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
        //noinspection unchecked
        target.heabImReturn = (android.widget.RelativeLayout) finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
        // The pager is cast to the app's CustomViewPage type, so the layout must use that class at
        // this id.
        view = finder.findRequiredView(source, R.id.f_coupons_page, "field 'fCouponsPage'");
        //noinspection unchecked
        target.fCouponsPage = (com.dorderex.fragment.jiangxibank.CustomViewPage) finder.castView(view, R.id.f_coupons_page, "field 'fCouponsPage'");
        // The id f_current_bu_recharge fills the field mRefresh as a ButtonAllConner; the
        // fragment's click switch matches this same id.
        view = finder.findRequiredView(source, R.id.f_current_bu_recharge, "field 'mRefresh'");
        //noinspection unchecked
        target.mRefresh = (com.dorderex.layout.widget.ButtonAllConner) finder.castView(view, R.id.f_current_bu_recharge, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.im_current_what, "field 'im_current_what'");
        //noinspection unchecked
        target.im_current_what = (android.widget.ImageView) finder.castView(view, R.id.im_current_what, "field 'im_current_what'");
    }

    /**
     * Must null the same fields bind assigned; a field left out here would keep its old view after
     * the fragment's view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.headTxName = null;
        target.f_current_tv_account = null;
        target.f_current_tv_balance = null;
        target.heabImReturn = null;
        target.fCouponsPage = null;
        target.mRefresh = null;
        target.im_current_what = null;
    }
}
