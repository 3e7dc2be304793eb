/*
 * Connects each view field of RegularFragment to the view with its id in the given source, and
 * later disconnects it. bind runs one lookup-and-cast pair per field, each with a description
 * string that names the field. unbind sets the same fields to null. Both methods must list the
 * same fields, since a field that is bound but not cleared would keep its view after unbind.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

public class RegularFragment$$ViewBinder<T extends RegularFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; it holds each found view only until the next cast
        // stores it in the target field.
        View view;
        // findRequiredView reports an error naming the field if the source has no view with that
        // id, so every id here must exist in the layout the fragment inflates.
        view = (View) finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
        target.headTxName = (TextView) finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
        view = (View) finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
        target.heabImReturn = (RelativeLayout) finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
        // castView checks the found view against the field's declared type, so changing a view's
        // class in the layout also means changing the field type and the cast here.
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_nhl, "field 'fRegularTvNhl'");
        target.fRegularTvNhl = (TextView) finder.castView(view, R.id.f_regular_tv_nhl, "field 'fRegularTvNhl'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_qx, "field 'fRegularTvQx'");
        target.fRegularTvQx = (TextView) finder.castView(view, R.id.f_regular_tv_qx, "field 'fRegularTvQx'");
        view = (View) finder.findRequiredView(source, R.id.bid_tv_money, "field 'bidTvMoney'");
        target.bidTvMoney = (TextView) finder.castView(view, R.id.bid_tv_money, "field 'bidTvMoney'");
        view = (View) finder.findRequiredView(source, R.id.bid_tv_hint, "field 'bidTvHint'");
        target.bidTvHint = (TextView) finder.castView(view, R.id.bid_tv_hint, "field 'bidTvHint'");
        // fRegularIm1 is stored as a TextView, while fRegularIm2 and fRegularIm3 are ImageViews;
        // the view with id f_regular_im_1 must therefore be a TextView or a subclass.
        view = (View) finder.findRequiredView(source, R.id.f_regular_im_1, "field 'fRegularIm1'");
        target.fRegularIm1 = (TextView) finder.castView(view, R.id.f_regular_im_1, "field 'fRegularIm1'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_im_2, "field 'fRegularIm2'");
        target.fRegularIm2 = (ImageView) finder.castView(view, R.id.f_regular_im_2, "field 'fRegularIm2'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_im_3, "field 'fRegularIm3'");
        target.fRegularIm3 = (ImageView) finder.castView(view, R.id.f_regular_im_3, "field 'fRegularIm3'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_re_xmxq, "field 'fRegularReXmxq'");
        target.fRegularReXmxq = (RelativeLayout) finder.castView(view, R.id.f_regular_re_xmxq, "field 'fRegularReXmxq'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_account, "field 'fRegularTvAccount'");
        target.fRegularTvAccount = (TextView) finder.castView(view, R.id.f_regular_tv_account, "field 'fRegularTvAccount'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_balance, "field 'fRegularTvBalance'");
        target.fRegularTvBalance = (TextView) finder.castView(view, R.id.f_regular_tv_balance, "field 'fRegularTvBalance'");
        // This field uses the app's own ButtonAllConner widget, so the view with this id must be
        // that class or a subclass.
        view = (View) finder.findRequiredView(source, R.id.f_regular_bu_recharge, "field 'fRegularBuRecharge'");
        target.fRegularBuRecharge = (ButtonAllConner) finder.castView(view, R.id.f_regular_bu_recharge, "field 'fRegularBuRecharge'");
        // The only EditText bound here; reads of the typed amount go through this field while the
        // views are bound.
        view = (View) finder.findRequiredView(source, R.id.f_regular_ed_money, "field 'fRegularEdMoney'");
        target.fRegularEdMoney = (EditText) finder.castView(view, R.id.f_regular_ed_money, "field 'fRegularEdMoney'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_qt, "field 'fRegularTvQt'");
        target.fRegularTvQt = (TextView) finder.castView(view, R.id.f_regular_tv_qt, "field 'fRegularTvQt'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_yjsy, "field 'fRegularTvYjsy'");
        target.fRegularTvYjsy = (TextView) finder.castView(view, R.id.f_regular_tv_yjsy, "field 'fRegularTvYjsy'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_hongbao, "field 'fRegularTvHongbao'");
        target.fRegularTvHongbao = (TextView) finder.castView(view, R.id.f_regular_tv_hongbao, "field 'fRegularTvHongbao'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_le_yjsy, "field 'fRegularLeYjsy'");
        target.fRegularLeYjsy = (RelativeLayout) finder.castView(view, R.id.f_regular_le_yjsy, "field 'fRegularLeYjsy'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_yhq, "field 'fRegularTvYhq'");
        target.fRegularTvYhq = (TextView) finder.castView(view, R.id.f_regular_tv_yhq, "field 'fRegularTvYhq'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_re_yhq, "field 'fRegularReYhq'");
        target.fRegularReYhq = (RelativeLayout) finder.castView(view, R.id.f_regular_re_yhq, "field 'fRegularReYhq'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_voucher, "field 'fRegularTvVoucher'");
        target.fRegularTvVoucher = (TextView) finder.castView(view, R.id.f_regular_tv_voucher, "field 'fRegularTvVoucher'");
        view = (View) finder.findRequiredView(source, R.id.f_resular_voucher_message, "field 'fResularVoucherMessage'");
        target.fResularVoucherMessage = (TextView) finder.castView(view, R.id.f_resular_voucher_message, "field 'fResularVoucherMessage'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_le_yhq_hint, "field 'fRegularLeYhqHint'");
        target.fRegularLeYhqHint = (LinearLayout) finder.castView(view, R.id.f_regular_le_yhq_hint, "field 'fRegularLeYhqHint'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_iv_ok, "field 'fRegularIvOk'");
        target.fRegularIvOk = (ImageView) finder.castView(view, R.id.f_regular_iv_ok, "field 'fRegularIvOk'");
        // fRegularLlSelect and fRegularLlParentSelect are both LinearLayouts bound separately, so
        // each can be changed without the other.
        view = (View) finder.findRequiredView(source, R.id.f_regular_ll_select, "field 'fRegularLlSelect'");
        target.fRegularLlSelect = (LinearLayout) finder.castView(view, R.id.f_regular_ll_select, "field 'fRegularLlSelect'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_go_read, "field 'fRegularTvGoRead'");
        target.fRegularTvGoRead = (TextView) finder.castView(view, R.id.f_regular_tv_go_read, "field 'fRegularTvGoRead'");
        // The field fRegularTvGoReadx pairs with id f_regular_tv_go_read_x; error messages and
        // unbind refer to the field name, not the id.
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_go_read_x, "field 'fRegularTvGoReadx'");
        target.fRegularTvGoReadx = (TextView) finder.castView(view, R.id.f_regular_tv_go_read_x, "field 'fRegularTvGoReadx'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_ll_parent_select, "field 'fRegularLlParentSelect'");
        target.fRegularLlParentSelect = (LinearLayout) finder.castView(view, R.id.f_regular_ll_parent_select, "field 'fRegularLlParentSelect'");
        // A plain Button, unlike fRegularBuRecharge, which uses ButtonAllConner.
        view = (View) finder.findRequiredView(source, R.id.f_regular_bu_ljzr, "field 'fRegularBuLjzr'");
        target.fRegularBuLjzr = (Button) finder.castView(view, R.id.f_regular_bu_ljzr, "field 'fRegularBuLjzr'");
        // fRegularFragment holds a ScrollView, the only scroll container among the bound fields.
        view = (View) finder.findRequiredView(source, R.id.f_regular_fragment, "field 'fRegularFragment'");
        target.fRegularFragment = (ScrollView) finder.castView(view, R.id.f_regular_fragment, "field 'fRegularFragment'");
        view = (View) finder.findRequiredView(source, R.id.f_regular_tv_tip, "field 'fRegularTvTip'");
        target.fRegularTvTip = (TextView) finder.castView(view, R.id.f_regular_tv_tip, "field 'fRegularTvTip'");
        // Last pair in bind; a view added to the fragment needs a new pair here and a matching
        // null assignment in unbind.
        view = (View) finder.findRequiredView(source, R.id.im_current_what, "field 'im_current_what'");
        target.im_current_what = (ImageView) finder.castView(view, R.id.im_current_what, "field 'im_current_what'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order bind set them; after this each one reads null until
        // bind runs again, so the fragment must not use them in between.
        target.headTxName = null;
        target.heabImReturn = null;
        target.fRegularTvNhl = null;
        target.fRegularTvQx = null;
        target.bidTvMoney = null;
        target.bidTvHint = null;
        target.fRegularIm1 = null;
        target.fRegularIm2 = null;
        target.fRegularIm3 = null;
        target.fRegularReXmxq = null;
        target.fRegularTvAccount = null;
        target.fRegularTvBalance = null;
        target.fRegularBuRecharge = null;
        target.fRegularEdMoney = null;
        target.fRegularTvQt = null;
        target.fRegularTvYjsy = null;
        target.fRegularTvHongbao = null;
        target.fRegularLeYjsy = null;
        target.fRegularTvYhq = null;
        target.fRegularReYhq = null;
        target.fRegularTvVoucher = null;
        target.fResularVoucherMessage = null;
        target.fRegularLeYhqHint = null;
        target.fRegularIvOk = null;
        target.fRegularLlSelect = null;
        target.fRegularTvGoRead = null;
        target.fRegularTvGoReadx = null;
        target.fRegularLlParentSelect = null;
        target.fRegularBuLjzr = null;
        target.fRegularFragment = null;
        target.fRegularTvTip = null;
        target.im_current_what = null;
    }
}
