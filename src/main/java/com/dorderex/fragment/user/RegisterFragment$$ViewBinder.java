/*
 * Binds the eleven views of the registration screen into a RegisterFragment and releases them.
 * bind looks up each id in source, casts the view to the type of the matching field and stores it
 * on target. unbind sets the same eleven fields to null.
 */
package com.dorderex.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

/**
 * T is bounded by RegisterFragment so target carries the fields assigned here; any subclass can be
 * bound with this binder.
 */
public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // headTxName and heabImReturn use the same ids as in the PaySucceedFragment binder. Each
        // layout must therefore contain both ids with view classes matching these field types.
        View view = (View)finder.findRequiredView(source, R.id.head_tx_name, "field \'headTxName\'");
        target.headTxName = (TextView)finder.castView(view, R.id.head_tx_name, "field \'headTxName\'");
        view = (View)finder.findRequiredView(source, R.id.heab_im_return, "field \'heabImReturn\'");
        target.heabImReturn = (RelativeLayout)finder.castView(view, R.id.heab_im_return, "field \'heabImReturn\'");
        // Each lookup fails with the quoted field name when the id is missing. Each cast fails
        // with that name when the view's class does not match, for example if f_register_bu_code
        // were not a Button. Fields after the failing one stay unset.
        view = (View)finder.findRequiredView(source, R.id.f_register_ed_number, "field \'fRegisterEdNumber\'");
        target.fRegisterEdNumber = (EditText)finder.castView(view, R.id.f_register_ed_number, "field \'fRegisterEdNumber\'");
        view = (View)finder.findRequiredView(source, R.id.f_register_ib_clear, "field \'fRegisterIbClear\'");
        target.fRegisterIbClear = (ImageButton)finder.castView(view, R.id.f_register_ib_clear, "field \'fRegisterIbClear\'");
        view = (View)finder.findRequiredView(source, R.id.f_register_ed_image_code, "field \'fRegisterEdImageCode\'");
        target.fRegisterEdImageCode = (EditText)finder.castView(view, R.id.f_register_ed_image_code, "field \'fRegisterEdImageCode\'");
        view = (View)finder.findRequiredView(source, R.id.f_register_image_code, "field \'fRegisterImageCode\'");
        target.fRegisterImageCode = (ImageView)finder.castView(view, R.id.f_register_image_code, "field \'fRegisterImageCode\'");
        view = (View)finder.findRequiredView(source, R.id.f_register_ed_code, "field \'fRegisterEdCode\'");
        target.fRegisterEdCode = (EditText)finder.castView(view, R.id.f_register_ed_code, "field \'fRegisterEdCode\'");
        view = (View)finder.findRequiredView(source, R.id.f_register_bu_code, "field \'fRegisterBuCode\'");
        target.fRegisterBuCode = (Button)finder.castView(view, R.id.f_register_bu_code, "field \'fRegisterBuCode\'");
        view = (View)finder.findRequiredView(source, R.id.f_register_bu_next, "field \'fRegisterBuNext\'");
        target.fRegisterBuNext = (Button)finder.castView(view, R.id.f_register_bu_next, "field \'fRegisterBuNext\'");
        view = (View)finder.findRequiredView(source, R.id.f_register_bar_code, "field \'fRegisterBarCode\'");
        target.fRegisterBarCode = (ProgressBar)finder.castView(view, R.id.f_register_bar_code, "field \'fRegisterBarCode\'");
        view = (View)finder.findRequiredView(source, R.id.f_register_tx_error, "field \'fRegisterTxError\'");
        target.fRegisterTxError = (TextView)finder.castView(view, R.id.f_register_tx_error, "field \'fRegisterTxError\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the views be collected once the fragment's view is destroyed;
        // any use of them after unbind sees null.
        target.headTxName = null;
        target.heabImReturn = null;
        target.fRegisterEdNumber = null;
        target.fRegisterIbClear = null;
        target.fRegisterEdImageCode = null;
        target.fRegisterImageCode = null;
        target.fRegisterEdCode = null;
        target.fRegisterBuCode = null;
        target.fRegisterBuNext = null;
        target.fRegisterBarCode = null;
        target.fRegisterTxError = null;
    }
}
