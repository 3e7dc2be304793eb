/*
 * Holds one row of ten fields with plain setters and getters. It matches the nested
 * CurrentDetailedBean.DataEntity.ListEntity, except that create_time is a String here rather than
 * an int. Being top-level, it can be created and serialized without any enclosing object.
 */
package com.dorderex.bean;

import java.io.Serializable;

public class CurrentDetailedListBean implements Serializable {

    private String uid;
    private String id;
    /**
     * color is the only int field, so it reads 0 until setColor is called, while every String
     * field reads null.
     */
    private int color;
    private String status;
    private String interest;
    private String month;
    /**
     * Kept as a String, so a value taken from the nested ListEntity's int create_time has to be
     * converted before it is stored here.
     */
    private String create_time;
    private String money;
    private String interest_sum;
    private String day;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setInterest_sum(String interest_sum) {
        this.interest_sum = interest_sum;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public String getStatus() {
        return status;
    }

    public String getInterest() {
        return interest;
    }

    public String getMonth() {
        return month;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public String getInterest_sum() {
        return interest_sum;
    }

    public String getDay() {
        return day;
    }

}
