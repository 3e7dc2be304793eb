/*
 * Writes a picked expiry into the owning dialog's expiry view as text built from
 * Texts.expiryFormat.
 */
package com.zenbevio.secure.ui;

import com.zenbevio.secure.layout.Texts;

import java.util.Locale;

/**
 * 选好的有效期写入对话框
 */
class ExpirySelectedListener implements PickerCallback {

    final CardInfoDialog owner;

    ExpirySelectedListener(CardInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPicked(int month, int year) {
        // The month is zero-padded and the year is not: month 3 gives "03月" followed by the year
        // digits and "年".
        owner.expiryView.setText(String.format(Locale.getDefault(), Texts.expiryFormat,
                String.format(Locale.getDefault(), "%02d", month), String.valueOf(year)));
    }
}
