/*
 * Holds one coupon record as thirty fields, all of them String except the int expire_status, with
 * one setter and one getter per field that store and return values unchanged. No field is computed
 * from another. The readable variants, expire_time_readable and expire_status_readable, are set on
 * their own, so they agree with expire_time and expire_status only if whoever fills the bean keeps
 * them in step. Unlike the beans here that nest a DataEntity, it is a top-level class with no
 * inner types, so it can be created and serialized on its own.
 */
package com.dorderex.bean;

import java.io.Serializable;

public class CouponListBean implements Serializable {

    private String uid;
    private String reason;
    private String use_str;
    private String used_time;
    private String deal_type;
    private String sendby_admin_username;
    private String type;
    private String id;
    private String coupon_sn;
    /**
     * Amounts such as deal_money and money are held as String, so any sum or comparison has to
     * parse them first, and parsing fails on null or on text that is not a number.
     */
    private String deal_money;
    private String description;
    private String money;
    /**
     * This is the only int field, so it reads 0 when never set, while its counterpart
     * expire_status_readable stays null in that case.
     */
    private int expire_status;
    private String deal_time;
    private String noticetime;
    private String lx_day;
    private String status;
    /**
     * type_str and type are separate fields, and setting one does not update the other.
     */
    private String type_str;
    private String use_type;
    /**
     * deal_invest_id and used_deal_invest_id are stored independently, and this class enforces no
     * link between them.
     */
    private String deal_invest_id;
    private String coupon_name;
    /**
     * Three expiry forms are stored side by side: expire_time, expire_time_readable and
     * expire_time_app. The class does no conversion between them.
     */
    private String expire_time;
    private String expire_time_readable;
    private String expire_status_readable;
    private String v;
    private String update_time;
    private String expire_time_app;
    private String real_name;
    private String create_time;
    private String used_deal_invest_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUse_str(String use_str) {
        this.use_str = use_str;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }

    public void setDeal_type(String deal_type) {
        this.deal_type = deal_type;
    }

    public void setSendby_admin_username(String sendby_admin_username) {
        this.sendby_admin_username = sendby_admin_username;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCoupon_sn(String coupon_sn) {
        this.coupon_sn = coupon_sn;
    }

    public void setDeal_money(String deal_money) {
        this.deal_money = deal_money;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Takes a primitive int, so a null cannot be stored here, and the field stays 0 until this
     * setter is called.
     */
    public void setExpire_status(int expire_status) {
        this.expire_status = expire_status;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public void setNoticetime(String noticetime) {
        this.noticetime = noticetime;
    }

    public void setLx_day(String lx_day) {
        this.lx_day = lx_day;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public void setDeal_invest_id(String deal_invest_id) {
        this.deal_invest_id = deal_invest_id;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setExpire_time_readable(String expire_time_readable) {
        this.expire_time_readable = expire_time_readable;
    }

    public void setExpire_status_readable(String expire_status_readable) {
        this.expire_status_readable = expire_status_readable;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setExpire_time_app(String expire_time_app) {
        this.expire_time_app = expire_time_app;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUsed_deal_invest_id(String used_deal_invest_id) {
        this.used_deal_invest_id = used_deal_invest_id;
    }

    public String getUid() {
        return uid;
    }

    public String getReason() {
        return reason;
    }

    public String getUse_str() {
        return use_str;
    }

    public String getUsed_time() {
        return used_time;
    }

    public String getDeal_type() {
        return deal_type;
    }

    public String getSendby_admin_username() {
        return sendby_admin_username;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getCoupon_sn() {
        return coupon_sn;
    }

    public String getDeal_money() {
        return deal_money;
    }

    public String getDescription() {
        return description;
    }

    public String getMoney() {
        return money;
    }

    public int getExpire_status() {
        return expire_status;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getNoticetime() {
        return noticetime;
    }

    public String getLx_day() {
        return lx_day;
    }

    public String getStatus() {
        return status;
    }

    public String getType_str() {
        return type_str;
    }

    public String getUse_type() {
        return use_type;
    }

    public String getDeal_invest_id() {
        return deal_invest_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getExpire_time_readable() {
        return expire_time_readable;
    }

    public String getExpire_status_readable() {
        return expire_status_readable;
    }

    public String getV() {
        return v;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getExpire_time_app() {
        return expire_time_app;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUsed_deal_invest_id() {
        return used_deal_invest_id;
    }
}
