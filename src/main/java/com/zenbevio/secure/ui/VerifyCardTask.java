/*
 * Submits a completed card: start hides the owning dialog, then passes the card, the caller's
 * params and the processing text to the owner's callback.
 */
package com.zenbevio.secure.ui;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;

/**
 * 提交补全的卡信息：关闭对话框，把卡交给支付流程（CardInfoCallback）去验证
 */
class VerifyCardTask {

    private final CardInfoDialog owner;

    private final BankCard card;

    private final String processingText;

    VerifyCardTask(CardInfoDialog owner, Context context, PayInfo payInfo, BankCard card, String processingText) {
        this.owner = owner;
        this.card = card;
        this.processingText = processingText;
    }

    /**
     * @param params {orderNo, userId, "", "1"}
     */
    void start(String[] params) {
        // Hiding comes first, so the dialog is out of sight when the callback runs; with no
        // callback the dialog just stays hidden.
        owner.hideDialog();
        if (owner.callback != null) {
            owner.callback.onCardInfo(card, params, processingText);
        }
    }
}
