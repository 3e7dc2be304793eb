/*
 * Opens the expiry picker through the owning dialog whenever the expiry view gains focus; losing
 * focus does nothing.
 */
package com.zenbevio.secure.ui;

import android.view.View;

/**
 * 有效期获得焦点时弹出选择框
 */
class ExpiryFocusListener implements View.OnFocusChangeListener {

    final CardInfoDialog owner;

    ExpiryFocusListener(CardInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.showDatePicker();
        }
    }
}
