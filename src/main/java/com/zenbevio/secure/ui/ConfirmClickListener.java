/*
 * Sends a click to the owning CardPayView's confirm method after the tap has been passed to the
 * GrowingIO agent.
 */
package com.zenbevio.secure.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ConfirmClickListener implements View.OnClickListener {
    final CardPayView owner;
    
    ConfirmClickListener(CardPayView view) {
        this.owner = view;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.confirm();
    }
}
