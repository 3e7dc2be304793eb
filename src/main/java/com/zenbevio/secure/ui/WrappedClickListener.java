/*
 * Passes each click to the GrowingIO agent and then to the wrapped listener.
 */
package com.zenbevio.secure.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class WrappedClickListener implements View.OnClickListener {
    private final View.OnClickListener delegate;
    
    WrappedClickListener(View.OnClickListener listener) {
        this.delegate = listener;
    }
    
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The delegate is not null-checked, so it must be given at construction.
        delegate.onClick(view);
    }
}
