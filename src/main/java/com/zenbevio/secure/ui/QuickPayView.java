/*
 * Gathers what the quick payment screen needs: the context, the cards with their selection
 * callback, and a resend action that resend runs when one was given.
 */
package com.zenbevio.secure.ui;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;

import java.util.List;

/**
 * 快捷支付界面：换卡列表、重发短信。重发由打开本界面的支付流程（不在本树中）传入
 */
class QuickPayView {

    final Context context;

    CardListDialog cardDialog;

    final CardCallback cardCallback;

    final List<BankCard> cards;

    private final Runnable onResend;

    QuickPayView(Context context, List<BankCard> cards, CardCallback cardCallback, Runnable onResend) {
        this.context = context;
        this.cards = cards;
        this.cardCallback = cardCallback;
        this.onResend = onResend;
    }

    void resend() {
        if (onResend != null) {
            onResend.run();
        }
    }
}
