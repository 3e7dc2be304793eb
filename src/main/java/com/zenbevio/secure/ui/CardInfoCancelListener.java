/*
 * Forwards cancelling of the card-details dialog to that dialog's callback, so the payment flow
 * learns the user backed out.
 */
package com.zenbevio.secure.ui;

import android.content.DialogInterface;

/**
 * 补充卡信息对话框被取消：告知支付流程
 */
class CardInfoCancelListener implements DialogInterface.OnCancelListener {

    final CardInfoDialog owner;

    CardInfoCancelListener(CardInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog may have no callback; cancelling then does nothing more.
        if (owner.callback != null) {
            owner.callback.onCancel();
        }
    }
}
