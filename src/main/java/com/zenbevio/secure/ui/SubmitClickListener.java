/*
 * Handles the card-info dialog's confirm button by calling submit only when validateInputs returns
 * true.
 */
package com.zenbevio.secure.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SubmitClickListener implements View.OnClickListener {
    final CardInfoDialog owner;
    
    SubmitClickListener(CardInfoDialog view) {
        this.owner = view;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // validateInputs also stores the entered values on the card and its copy, so it must run
        // before submit.
        if (owner.validateInputs()) {
            owner.submit();
        }
    }
}
