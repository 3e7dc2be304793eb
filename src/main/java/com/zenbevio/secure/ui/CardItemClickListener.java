/*
 * Handles a tap in the saved-card list: it picks the card at that position and reports either that
 * card or a request for a new card to the owner's callback, then closes the list.
 */
package com.zenbevio.secure.ui;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.model.BankCard;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    
    final CardListDialog owner;
    
    CardItemClickListener(CardListDialog view) {
        this.owner = view;
    }
    
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        BankCard card = owner.adapter.getCard(position);
        if (owner.callback != null) {
            // A position with no card (null from the adapter) goes to onNewCard instead.
            if (card != null) {
                owner.callback.onCardSelected(card);
            } else {
                owner.callback.onNewCard();
            }
        }
        // An exception from dismiss is swallowed, so the callback that has already run stands.
        try {
            owner.dismiss();
        } catch (Exception e) {}
    }
}
