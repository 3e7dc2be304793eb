/*
 * Dismisses the PayDialog given at construction when the view is clicked, after the tap has been
 * passed to the GrowingIO agent.
 */
package com.zenbevio.secure.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CloseDialogClickListener implements View.OnClickListener {
    private final PayDialog dialog;
    
    CloseDialogClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
