/*
 * Sends a click to the owning PayVerifyView's resend method after the tap has been passed to the
 * GrowingIO agent.
 */
package com.zenbevio.secure.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ResendClickListener2 implements View.OnClickListener {
    final PayVerifyView owner;
    
    ResendClickListener2(PayVerifyView view) {
        this.owner = view;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.resend();
    }
}
