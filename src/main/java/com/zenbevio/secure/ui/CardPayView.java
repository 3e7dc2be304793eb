/*
 * Gathers what the card payment screen needs: the context, the input field, the cards with their
 * selection callback, and the action to run on confirm. Both methods reach the system input method
 * service and target inputView.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenbevio.secure.model.BankCard;

import java.util.List;

/**
 * 银行卡支付界面：输入框、换卡列表、确定。确定后的支付步骤属于打开本界面的支付流程（不在本树中），由其传入
 */
class CardPayView {

    final Context context;

    final EditText inputView;

    CardListDialog cardDialog;

    final CardCallback cardCallback;

    final List<BankCard> cards;

    private final Runnable onConfirm;

    CardPayView(Context context, EditText inputView, List<BankCard> cards, CardCallback cardCallback,
            Runnable onConfirm) {
        this.context = context;
        this.inputView = inputView;
        this.cards = cards;
        this.cardCallback = cardCallback;
        this.onConfirm = onConfirm;
    }

    void confirm() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs before onConfirm so the keyboard is already dismissed when the action starts; with
        // a null onConfirm this is the only step.
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }
}
