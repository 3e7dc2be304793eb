/*
 * Handles a tap on an option list: it reads the tapped row from the adapter that OptionPicker
 * shares statically, passes it to the callback and then closes the picker dialog.
 */
package com.zenbevio.secure.ui;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class BankPickListener implements AdapterView.OnItemClickListener {
    private final OptionSelectCallback callback;
    private final PayDialog dialog;
    
    BankPickListener(OptionSelectCallback callback, PayDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
    
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Each item in the shared adapter is a String array, so the cast relies on OptionPicker
        // having filled it that way.
        String[] item = (String[]) OptionPicker.adapter.getItem(position);
        callback.onOptionSelected(item);
        // The callback runs before the dismiss, so it still sees the dialog open.
        dialog.dismiss();
    }
}
