/*
 * Opens the pay introduction screen on a click by starting BaseActivity from the owning
 * QuickPayView's context with the "PayIntro" proxy extra.
 */
package com.zenbevio.secure.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.activity.BaseActivity;

class OpenPayIntroClickListener implements View.OnClickListener {
    final QuickPayView owner;
    
    OpenPayIntroClickListener(QuickPayView view) {
        this.owner = view;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(owner.context, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayIntro");
        // The screen is chosen only by the extra's value; the activity class is always
        // BaseActivity.
        owner.context.startActivity(intent);
    }
}
