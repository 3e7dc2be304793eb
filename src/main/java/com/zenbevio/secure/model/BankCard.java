/*
 * Plain data holder for a card: its stored fields plus what the user types while completing it,
 * all public and null until set.
 */
package com.zenbevio.secure.model;

/**
 * 用户的一张银行卡，以及补充卡信息时输入的内容
 */
public class BankCard {

    public String cardNo;

    public String bankName;

    /** "0" 借记卡，其余为信用卡 */
    public String cardType;

    public String enteredCardNo;

    public String phone;

    public String cvv;

    /** 有效期 YYMM */
    public String expiry;
}
