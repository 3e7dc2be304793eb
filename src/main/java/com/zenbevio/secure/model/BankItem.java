/*
 * One bank in the selection list; toString returns only bankName.
 */
package com.zenbevio.secure.model;

/**
 * 银行选择列表中的一家银行
 */
public class BankItem {

    public String bankCode;

    public String bankName;

    @Override
    public String toString() {
        return bankName;
    }
}
