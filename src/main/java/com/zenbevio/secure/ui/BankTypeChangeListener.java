/*
 * Swaps the bank list shown by BankPicker's shared static adapter when the credit or debit radio
 * button is checked, using the two lists given at construction.
 */
package com.zenbevio.secure.ui;

import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zenbevio.secure.layout.ViewIds;

import java.util.List;

class BankTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    
    private final List creditList;
    private final List debitList;
    
    BankTypeChangeListener(List creditList, List debitList) {
        this.creditList = creditList;
        this.debitList = debitList;
    }
    
    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Any other checked id leaves the adapter's items as they were.
        if (checkedId == ViewIds.radioCredit) {
            BankPicker.adapter.setItems(creditList);
        } else if (checkedId == ViewIds.radioDebit) {
            BankPicker.adapter.setItems(debitList);
        }
    }
}
