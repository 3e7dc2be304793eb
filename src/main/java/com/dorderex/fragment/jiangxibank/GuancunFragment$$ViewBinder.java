/*
 * Binds and releases the eight view fields of GuancunFragment for ButterKnife: bind resolves each
 * id against the inflated source and assigns the cast view to the matching field, and unbind
 * clears the same fields so the fragment holds no views after its view is gone.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class GuancunFragment$$ViewBinder<T extends GuancunFragment>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.guancun_item, "field 'mItem'");
        target.mItem = finder.castView(view, R.id.guancun_item, "field 'mItem'");
        view = finder.findRequiredView(source, R.id.ll_open_right_away, "field 'mRightaway'");
        target.mRightaway = finder.castView(view, R.id.ll_open_right_away, "field 'mRightaway'");
        view = finder.findRequiredView(source, R.id.f_what_bank_guancun, "field 'mWhatKeepBank'");
        target.mWhatKeepBank = finder.castView(view, R.id.f_what_bank_guancun, "field 'mWhatKeepBank'");
        view = finder.findRequiredView(source, R.id.tv_right_away_open, "field 'mRightAwayOpen'");
        target.mRightAwayOpen = finder.castView(view, R.id.tv_right_away_open, "field 'mRightAwayOpen'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tv_id_card, "field 'mCardID'");
        target.mCardID = finder.castView(view, R.id.tv_id_card, "field 'mCardID'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.tv_money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.tv_add_money, "field 'mAddMoney'");
        target.mAddMoney = finder.castView(view, R.id.tv_add_money, "field 'mAddMoney'");
    }

    @Override
    public void unbind(T target) {
        target.mItem = null;
        target.mRightaway = null;
        target.mWhatKeepBank = null;
        target.mRightAwayOpen = null;
        target.mName = null;
        target.mCardID = null;
        target.mMoney = null;
        target.mAddMoney = null;
    }
}
