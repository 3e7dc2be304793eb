/*
 * Holds a set of account summary figures: two amounts kept as strings and eight counters kept as
 * ints. It has no nested types, and each field has a plain getter and setter with no checks.
 */
package com.dorderex.bean;

import java.io.Serializable;

public class NewsBean implements Serializable {
    /**
     * Money values are Strings, so they stay null until set, and any sum or comparison needs the
     * caller to parse them first.
     */
    private String currentMoney;
    private String unpaidMoney;
    /**
     * Every counter is a primitive int, so an unset counter reads 0 rather than null, and a
     * negative value set by a caller is stored as given.
     */
    private int orderCount;
    private int cutCount;
    private int hongbaoCount;
    private int couponCount;
    private int repayLogNum;
    private int num;
    private int inviteUserInvestCount;
    private int inviteUserCount;

    public String getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public String getUnpaidMoney() {
        return unpaidMoney;
    }

    public void setUnpaidMoney(String unpaidMoney) {
        this.unpaidMoney = unpaidMoney;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getCutCount() {
        return cutCount;
    }

    public void setCutCount(int cutCount) {
        this.cutCount = cutCount;
    }

    public int getHongbaoCount() {
        return hongbaoCount;
    }

    public void setHongbaoCount(int hongbaoCount) {
        this.hongbaoCount = hongbaoCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getRepayLogNum() {
        return repayLogNum;
    }

    public void setRepayLogNum(int repayLogNum) {
        this.repayLogNum = repayLogNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getInviteUserInvestCount() {
        return inviteUserInvestCount;
    }

    public void setInviteUserInvestCount(int inviteUserInvestCount) {
        this.inviteUserInvestCount = inviteUserInvestCount;
    }

    public int getInviteUserCount() {
        return inviteUserCount;
    }

    public void setInviteUserCount(int inviteUserCount) {
        this.inviteUserCount = inviteUserCount;
    }
}
