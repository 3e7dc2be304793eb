/*
 * Holds the fixed Chinese strings shown by the payment dialogs, keeping titles, tips and formats
 * in one place.
 */
package com.zenbevio.secure.layout;

/**
 * 界面文字
 */
public class Texts {

    /** %s 为卡的描述（尾号、银行、卡种） */
    public static final String cardTitleFormat = "请补充%s的信息";

    /** 月、年；年后须恰有一个字符（CardInfoDialog 按此取出 YYMM） */
    public static final String expiryFormat = "%s月%s年";

    public static final String confirmText = "确定";

    public static final String dialogTitle = "验证银行卡信息";

    /**
     * Alternate title for the card-details dialog, used in place of dialogTitle when
     * AuthInfo.authMode asks for it.
     */
    public static final String dialogTitleAlt = "补充银行卡信息";

    public static final String cardNoEmptyTip = "请输入完整卡号";

    public static final String phoneEmptyTip = "请输入银行预留手机号";

    public static final String cvvEmptyTip = "请输入卡背面后三位数字";

    public static final String processingText = "正在处理，请稍候...";
}
