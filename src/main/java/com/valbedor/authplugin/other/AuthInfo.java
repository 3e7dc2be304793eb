/*
 * Plain holder for the cardholder's name, ID type and number, card number and phone, plus merchant
 * and order numbers. The auth type is not stored here but read from CPGlobaInfo.
 */
package com.valbedor.authplugin.other;

import com.valbedor.authplugin.util.CPGlobaInfo;

/**
 * <认证信息> 认证页收集的持卡人和卡信息
 */
public class AuthInfo {

    private String name;

    /**
     * Setters store values as given, with no checks.
     */
    private String idType;

    private String idNo;

    private String cardNo;

    private String phone;

    private String merchantNo;

    private String orderNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 鉴权方式（"0" 可选鉴权：密码，"1" 必选鉴权：短信），由初始化应答下发
     */
    public String getAuthType() {
        // Reads the shared static CPGlobaInfo.authType, so every instance returns the same value:
        // whatever was last assigned there.
        return CPGlobaInfo.authType;
    }
}
