/*
 * Wires the login screen's views into a LoginFragment. bind looks up each required view by
 * resource id in source, casts it to the widget type of the matching field and stores it on
 * target. unbind sets all fourteen of those fields back to null. bind needs a view hierarchy that
 * already holds these ids, and unbind drops the references so target does not keep views after
 * that hierarchy is gone.
 */
package com.dorderex.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;
import com.dorderex.layout.widget.ButtonAllConner;

/**
 * T is bounded by LoginFragment so that target carries every field assigned below; a subclass of
 * LoginFragment can be bound with the same binder.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // Each pair of lines first finds the view and fails with the quoted field name if the id
        // is absent from source. It then casts the view and fails with that name if the widget is
        // of another class. One failure stops bind there, so every field after it stays unset.
        View view = (View)finder.findRequiredView(source, R.id.f_login_back, "field \'fLoginBack\'");
        target.fLoginBack = (ImageButton)finder.castView(view, R.id.f_login_back, "field \'fLoginBack\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_ed_user, "field \'fLoginEdUser\'");
        target.fLoginEdUser = (EditText)finder.castView(view, R.id.f_login_ed_user, "field \'fLoginEdUser\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_ib_clear, "field \'fLoginIbClear\'");
        target.fLoginIbClear = (ImageButton)finder.castView(view, R.id.f_login_ib_clear, "field \'fLoginIbClear\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_ib_clears, "field \'fLoginIbClears\'");
        target.fLoginIbClears = (ImageButton)finder.castView(view, R.id.f_login_ib_clears, "field \'fLoginIbClears\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_ed_password, "field \'fLoginEdPassword\'");
        target.fLoginEdPassword = (EditText)finder.castView(view, R.id.f_login_ed_password, "field \'fLoginEdPassword\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_image_code, "field \'fLoginImageCode\'");
        target.fLoginImageCode = (ImageView)finder.castView(view, R.id.f_login_image_code, "field \'fLoginImageCode\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_tuxing, "field \'fLoginTuxing\'");
        target.fLoginTuxing = (RelativeLayout)finder.castView(view, R.id.f_login_tuxing, "field \'fLoginTuxing\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_button_login, "field \'fLoginButtonLogin\'");
        target.fLoginButtonLogin = (ButtonAllConner)finder.castView(view, R.id.f_login_button_login, "field \'fLoginButtonLogin\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_te_forget, "field \'fLoginTeForget\'");
        target.fLoginTeForget = (TextView)finder.castView(view, R.id.f_login_te_forget, "field \'fLoginTeForget\'");
        view = (View)finder.findRequiredView(source, R.id.f_login_le_register, "field \'fLoginLeRegister\'");
        target.fLoginLeRegister = (LinearLayout)finder.castView(view, R.id.f_login_le_register, "field \'fLoginLeRegister\'");
        // findRequiredView already returns View, so leaving out the explicit cast used on the
        // other lines changes nothing.
        view = finder.findRequiredView(source, R.id.rl_splash, "field 'rl_splash'");
        target.rl_splash = (RelativeLayout) finder.castView(view, R.id.rl_splash, "field 'rl_splash'");

        // fLoginEdCode and fLoginBarCode are required like the rest, so the layout must contain
        // both ids even if the fragment only shows them at times.
        view = (View) finder.findRequiredView(source, R.id.f_login_ed_code, "field 'fLoginEdCode'");
        target.fLoginEdCode = (EditText) finder.castView(view, R.id.f_login_ed_code, "field 'fLoginEdCode'");
        view = (View) finder.findRequiredView(source, R.id.f_login_bar_code, "field 'fLoginBarCode'");
        target.fLoginBarCode = (ProgressBar) finder.castView(view, R.id.f_login_bar_code, "field 'fLoginBarCode'");

        view = finder.findRequiredView(source, R.id.f_login_li_bottom, "field 'fLoginLiBottom'");
        target.fLoginLiBottom = (LinearLayout) finder.castView(view, R.id.f_login_li_bottom, "field 'fLoginLiBottom'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind filled, in the same order, so target no longer reaches the
        // views once its view hierarchy is gone; a later bind fills them again.
        target.fLoginBack = null;
        target.fLoginEdUser = null;
        target.fLoginIbClear = null;
        target.fLoginIbClears = null;
        target.fLoginEdPassword = null;
        target.fLoginImageCode = null;
        target.fLoginTuxing = null;
        target.fLoginButtonLogin = null;
        target.fLoginTeForget = null;
        target.fLoginLeRegister = null;
        target.rl_splash = null;

        target.fLoginEdCode = null;
        target.fLoginBarCode = null;

        target.fLoginLiBottom = null;
    }
}
