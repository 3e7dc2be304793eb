/*
 * Handles a tap in the bank list: it takes the BankItem at that position from BankPicker's shared
 * static adapter, gives it to the selection callback and closes the dialog.
 */
package com.zenbevio.secure.ui;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.model.BankItem;

class CardSelectListener implements AdapterView.OnItemClickListener {
    private final BankSelectCallback picker;
    private final PayDialog dialog;
    
    CardSelectListener(BankSelectCallback picker, PayDialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }
    
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The position is looked up in the adapter's current items, which BankTypeChangeListener
        // may have switched between credit and debit.
        BankItem item = BankPicker.adapter.getBankItem(position);
        picker.onBankSelected(item);
        dialog.dismiss();
    }
}
