/*
 * Binds each view that InvestrecordFragment uses from its inflated layout into the fragment's
 * package-visible fields, and clears them again on unbind. bind does one required lookup and one
 * cast per field, in a fixed order. unbind nulls the same ten fields. The fragment's response
 * callbacks test mPullToRefresh for null, and that null comes from unbind.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorderex.R;

public class InvestrecordFragment$$ViewBinder<T extends InvestrecordFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Called through ButterKnife.bind(this, view) in onCreateView, with source being the inflated
     * root view, so every id below must exist in that layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so a
        // layout change that drops a view breaks binding instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
        target.headTxName = (TextView) finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
        // The id and field keep their spelling as declared; renaming either side requires changing
        // both the layout and this binder.
        view = (View) finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
        target.heabImReturn = (RelativeLayout) finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
        view = (View) finder.findRequiredView(source, R.id.f_invest_record_money, "field 'fInvestRecordMoney'");
        target.fInvestRecordMoney = (TextView) finder.castView(view, R.id.f_invest_record_money, "field 'fInvestRecordMoney'");
        view = (View) finder.findRequiredView(source, R.id.f_invest_record_status, "field 'fInvestRecordStatus'");
        target.fInvestRecordStatus = (TextView) finder.castView(view, R.id.f_invest_record_status, "field 'fInvestRecordStatus'");
        view = (View) finder.findRequiredView(source, R.id.f_invest_record_fee, "field 'fInvestRecordFee'");
        target.fInvestRecordFee = (TextView) finder.castView(view, R.id.f_invest_record_fee, "field 'fInvestRecordFee'");
        view = (View) finder.findRequiredView(source, R.id.f_invest_record_deadline, "field 'fInvestRecordDeadline'");
        target.fInvestRecordDeadline = (TextView) finder.castView(view, R.id.f_invest_record_deadline, "field 'fInvestRecordDeadline'");
        view = (View) finder.findRequiredView(source, R.id.f_invest_record_protocol, "field 'fInvestRecordProtocol'");
        target.fInvestRecordProtocol = (RelativeLayout) finder.castView(view, R.id.f_invest_record_protocol, "field 'fInvestRecordProtocol'");
        view = (View) finder.findRequiredView(source, R.id.f_invest_record_details, "field 'fInvestRecordDetails'");
        target.fInvestRecordDetails = (RelativeLayout) finder.castView(view, R.id.f_invest_record_details, "field 'fInvestRecordDetails'");
        // The list id is bound to the field mPullToRefresh, whose name differs from the id, so
        // search by id when changing the layout.
        view = (View) finder.findRequiredView(source, R.id.f_invest_record_list, "field 'mPullToRefresh'");
        target.mPullToRefresh = (PullToRefreshListView) finder.castView(view, R.id.f_invest_record_list, "field 'mPullToRefresh'");
        // This field is declared at the end of the fragment class, but it is bound here like the
        // others and must also be cleared in unbind.
        view= (View) finder.findRequiredView(source, R.id.tv_detial_status, "field 'tv_detial_status'");
        target.tv_detial_status = (TextView) finder.castView(view, R.id.tv_detial_status, "field 'tv_detial_status'");
    }

    /**
     * Called from ButterKnife.unbind in onDestroyView; after this every bound field is null until
     * the view is created again.
     */
    @Override
    public void unbind(T target) {
        target.headTxName = null;
        target.heabImReturn = null;
        target.fInvestRecordMoney = null;
        target.fInvestRecordStatus = null;
        target.fInvestRecordFee = null;
        target.fInvestRecordDeadline = null;
        target.fInvestRecordProtocol = null;
        target.fInvestRecordDetails = null;
        // Clearing this field is what lets late network callbacks detect that the view is gone and
        // return early.
        target.mPullToRefresh = null;
        target.tv_detial_status=null;

    }
}
