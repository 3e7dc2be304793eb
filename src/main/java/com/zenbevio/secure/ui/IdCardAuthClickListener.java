/*
 * Opens the ID-card authentication screen on a click, starting BaseActivity with an
 * "activity_proxy" extra that names the screen to host.
 */
package com.zenbevio.secure.ui;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.activity.BaseActivity;

class IdCardAuthClickListener implements View.OnClickListener {
    final IdCardAuthView owner;
    
    IdCardAuthClickListener(IdCardAuthView view) {
        this.owner = view;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayAuthIdCard");
        // Request code 1 sends the result back to the owner's activity through onActivityResult.
        owner.activity.startActivityForResult(intent, 1);
    }
}
