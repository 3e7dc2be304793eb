/*
 * Wires fourteen views of an EasySignFragment layout into its fields. bind runs once per inflated
 * view: it resolves each id with findRequiredView, then casts the result to the field's widget
 * type. unbind sets every one of those fields back to null. Every id is required, so a layout
 * missing any of them makes bind fail at the first absent id, with that field's name in the
 * message.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.dorderex.R;

public class EasySignFragment$$ViewBinder<T extends com.dorderex.fragment.jiangxibank.pay.EasySignFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view local is reused for every lookup; the third argument is only the label
        // used if the lookup or cast fails.
        view = finder.findRequiredView(source, R.id.heab_im_return, "field 'mReturn'");
        //noinspection unchecked
        target.mReturn = (android.widget.RelativeLayout) finder.castView(view, R.id.heab_im_return, "field 'mReturn'");
        // et_money_size is bound as a TextView; castView fails with the field label if the
        // layout's view is not assignable to that type.
        view = finder.findRequiredView(source, R.id.et_money_size, "field 'mMoneySize'");
        //noinspection unchecked
        target.mMoneySize = (android.widget.TextView) finder.castView(view, R.id.et_money_size, "field 'mMoneySize'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
        //noinspection unchecked
        target.btn_next = (android.widget.Button) finder.castView(view, R.id.btn_next, "field 'btn_next'");
        view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
        //noinspection unchecked
        target.iv_2 = (android.widget.ImageView) finder.castView(view, R.id.iv_2, "field 'iv_2'");
        view = finder.findRequiredView(source, R.id.iv_hook, "field 'iv_hook'");
        //noinspection unchecked
        target.iv_hook = (android.widget.ImageView) finder.castView(view, R.id.iv_hook, "field 'iv_hook'");
        view = finder.findRequiredView(source, R.id.ll_invest, "field 'll_invest'");
        //noinspection unchecked
        target.ll_invest = (android.widget.LinearLayout) finder.castView(view, R.id.ll_invest, "field 'll_invest'");
        view = finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
        //noinspection unchecked
        target.rl_all = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_all, "field 'rl_all'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        //noinspection unchecked
        target.tv_tip = (android.widget.TextView) finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.tv_free_pw, "field 'tv_free_pw'");
        //noinspection unchecked
        target.tv_free_pw = (android.widget.TextView) finder.castView(view, R.id.tv_free_pw, "field 'tv_free_pw'");
        view = finder.findRequiredView(source, R.id.tv_step_one, "field 'tv_step_one'");
        //noinspection unchecked
        target.tv_step_one = (android.widget.TextView) finder.castView(view, R.id.tv_step_one, "field 'tv_step_one'");
        view = finder.findRequiredView(source, R.id.tv_sign_success, "field 'tv_sign_success'");
        //noinspection unchecked
        target.tv_sign_success = (android.widget.TextView) finder.castView(view, R.id.tv_sign_success, "field 'tv_sign_success'");
        // The two line views are stored as plain View, so they skip the castView step.
        view = finder.findRequiredView(source, R.id.v_line_1, "field 'v_line_1'");
        target.v_line_1 = view;
        view = finder.findRequiredView(source, R.id.v_line_2, "field 'v_line_2'");
        target.v_line_2 = view;
        view = finder.findRequiredView(source, R.id.ll_success, "field 'll_success'");
        //noinspection unchecked
        target.ll_success = (android.widget.LinearLayout) finder.castView(view, R.id.ll_success, "field 'll_success'");
    }

    /**
     * Clears every field that bind set, so the fragment stops holding the old view tree. This list
     * must stay in step with bind whenever a field is added or removed.
     */
    @Override
    public void unbind(T target) {
        target.mReturn = null;
        target.mMoneySize = null;
        target.btn_next = null;
        target.iv_2 = null;
        target.iv_hook = null;
        target.ll_invest = null;
        target.rl_all = null;
        target.tv_tip = null;
        target.tv_free_pw = null;
        target.tv_step_one = null;
        target.tv_sign_success = null;
        target.v_line_1 = null;
        target.v_line_2 = null;
        target.ll_success = null;
    }
}
