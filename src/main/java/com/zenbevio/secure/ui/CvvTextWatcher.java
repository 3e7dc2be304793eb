/*
 * Caps the CVV2 input at three characters by trimming whatever goes past that after each edit.
 */
package com.zenbevio.secure.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * CVV2 最多3位
 */
class CvvTextWatcher implements TextWatcher {

    final CardInfoDialog owner;

    CvvTextWatcher(CardInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 3) {
            // Pasting "1234" leaves "123"; deleting inside afterTextChanged calls the watcher
            // again, but the length is then 3 and the check stops.
            s.delete(3, s.length());
        }
    }
}
