package com.zenbevio.secure.ui;

import com.zenbevio.secure.model.BankCard;

/**
 * 补充卡信息对话框的结果，交给打开它的支付流程（不在本树中）
 */
public interface CardInfoCallback {

    /** 已补全的卡；params 为 {orderNo, userId, "", "1"}，processingText 为处理中提示 */
    void onCardInfo(BankCard card, String[] params, String processingText);

    /** 用户取消 */
    void onCancel();
}
