/*
 * Receives the bank the user picked from the bank list.
 */
package com.zenbevio.secure.ui;

import com.zenbevio.secure.model.BankItem;

interface BankSelectCallback {

    void onBankSelected(BankItem bank);
}
