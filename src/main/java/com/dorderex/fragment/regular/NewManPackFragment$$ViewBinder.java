/*
 * Binds the six views that NewManPackFragment uses from its inflated layout into its
 * package-visible fields, and nulls them on unbind. Each lookup is required, so a missing id fails
 * at bind time instead of leaving a null field.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class NewManPackFragment$$ViewBinder<T extends NewManPackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // mTitleRight is bound here, but the fragment gives it no click listener.
        view =  finder.findRequiredView(source, R.id.im_right, "field 'mTitleRight'");
        target.mTitleRight = (ImageView) finder.castView(view, R.id.im_right, "field 'mTitleRight'");
        view =  finder.findRequiredView(source, R.id.im_return, "field 'mTitleReturn'");
        target.mTitleReturn = (ImageView) finder.castView(view, R.id.im_return, "field 'mTitleReturn'");
        // The field keeps its declared spelling mTetle; the fragment sets the page title through
        // it.
        view =  finder.findRequiredView(source, R.id.tx_head, "field 'mTetle'");
        target.mTetle = (TextView) finder.castView(view, R.id.tx_head, "field 'mTetle'");
        // The submit view and the return icon both lead to the same backMain call in the fragment.
        view =  finder.findRequiredView(source, R.id.new_man_pack_submit, "field 'mSubmit'");
        target.mSubmit = (TextView) finder.castView(view, R.id.new_man_pack_submit, "field 'mSubmit'");
        view =  finder.findRequiredView(source, R.id.tv_pack_red, "field 'mRed'");
        target.mRed = (TextView) finder.castView(view, R.id.tv_pack_red, "field 'mRed'");
        view =  finder.findRequiredView(source, R.id.tv_pack_juan, "field 'mJuan'");
        target.mJuan = (TextView) finder.castView(view, R.id.tv_pack_juan, "field 'mJuan'");
    }

    /**
     * Clears every field bound above, so views set after this point would throw.
     */
    @Override
    public void unbind(T target) {
        target.mTitleRight = null;
        target.mTitleReturn = null;
        target.mTetle = null;
        target.mSubmit = null;
        target.mRed = null;
        target.mJuan = null;
    }
}
