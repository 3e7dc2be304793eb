/*
 * Opens the card list for the owning CardPayView, replacing any earlier list dialog with a new
 * one.
 */
package com.zenbevio.secure.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ShowCardDialogClickListener implements View.OnClickListener {
    final CardPayView owner;
    
    ShowCardDialogClickListener(CardPayView view) {
        this.owner = view;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (owner.cardDialog != null) {
            // Failures while closing the old dialog are swallowed, so a new one still opens.
            try {
                owner.cardDialog.dismiss();
            } catch (Exception e) {}
        }
        // A fresh dialog is built on every click, so it shows the owner's current cards and
        // callback.
        owner.cardDialog = new CardListDialog(owner.context, owner.cardCallback, owner.cards);
        owner.cardDialog.show();
    }
}
