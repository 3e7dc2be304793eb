/*
 * Lets the card list report either the chosen saved card or the new-card row back to its opener.
 */
package com.zenbevio.secure.ui;

import com.zenbevio.secure.model.BankCard;

/**
 * 银行卡列表的选择结果
 */
interface CardCallback {

    void onCardSelected(BankCard card);

    /** 选了"使用新卡" */
    void onNewCard();
}
