/*
 * Holds a response with an error code, an error message, a token string and a DataEntity payload
 * of fourteen String fields, all as plain get/set storage with no checks. DataEntity is a
 * non-static inner class, so it is created through a CurrentRollOutBean instance and serializing
 * it also writes that instance.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * any field change breaks reading copies written earlier.
 */
public class CurrentRollOutBean  implements Serializable{

    private DataEntity data;
    private int errCode;
    private String errMsg;
    /**
     * java.beans.Introspector keeps APPTOKEN as the property name, since its first two letters are
     * uppercase.
     */
    private String APPTOKEN;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public DataEntity getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getAPPTOKEN() {
        return APPTOKEN;
    }

    public class DataEntity implements Serializable {

        /**
         * Every field is a String, including amounts, times and ids, so each defaults to null and
         * numeric use needs parsing. For example, Integer.parseInt(getId()) throws
         * NumberFormatException on null or non-digit text.
         */
        private String balance;
        private String id;
        private String current_title;
        private String current_money;
        private String time;
        private String current_lixi;
        private String dayType;
        private String current_re_invest_money;
        private String uid;
        /**
         * update_time and create_time are Strings here, while CurrentRecordBean stores create_time
         * as an int, so the two cannot be compared without converting one.
         */
        private String update_time;
        private String v;
        private String create_time;
        /**
         * balance and frozen_balance are separate values, and nothing here derives one from the
         * other or from current_money.
         */
        private String frozen_balance;
        private String ruleMoney;

        public void setRuleMoney(String ruleMoney) {
            this.ruleMoney = ruleMoney;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCurrent_lixi(String current_lixi) {
            this.current_lixi = current_lixi;
        }

        public void setCurrent_re_invest_money(String current_re_invest_money) {
            this.current_re_invest_money = current_re_invest_money;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCurrent_title(String current_title) {
            this.current_title = current_title;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setV(String v) {
            this.v = v;
        }

        public void setCurrent_money(String current_money) {
            this.current_money = current_money;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setFrozen_balance(String frozen_balance) {
            this.frozen_balance = frozen_balance;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDayType(String dayType) {
            this.dayType = dayType;
        }

        public String getRuleMoney() {
            return ruleMoney;
        }

        public String getUid() {
            return uid;
        }

        public String getCurrent_lixi() {
            return current_lixi;
        }

        public String getCurrent_re_invest_money() {
            return current_re_invest_money;
        }

        public String getId() {
            return id;
        }

        public String getCurrent_title() {
            return current_title;
        }

        public String getBalance() {
            return balance;
        }

        public String getV() {
            return v;
        }

        public String getCurrent_money() {
            return current_money;
        }

        public String getTime() {
            return time;
        }

        public String getFrozen_balance() {
            return frozen_balance;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDayType() {
            return dayType;
        }
    }
}
