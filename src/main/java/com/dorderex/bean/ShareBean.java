/*
 * Holds a response as plain getter and setter data: a token, an error message and code, and a list
 * of DataEntity records. Each DataEntity record is a flat set of string fields plus one int
 * status. No method validates or converts anything, so values keep whatever text or null was put
 * in. Both classes implement Serializable, so instances can be written with Java object
 * serialization. No serialVersionUID is declared, so the JVM derives one from each class's shape,
 * and adding or removing a field changes it.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

public class ShareBean implements Serializable{

    /**
     * The upper-case field name fixes the accessor names as setAPPTOKEN and getAPPTOKEN, and any
     * reflection-based reader matches against this exact spelling.
     */
    private String APPTOKEN;
    private String errMsg;
    /**
     * errCode is a primitive int, so a code that was never set reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int errCode;
    /**
     * data stays null until setData is called. getData returns the stored list reference itself,
     * so a caller that edits the returned list changes this bean's contents.
     */
    private List<DataEntity> data;

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getAPPTOKEN() {
        return APPTOKEN;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * DataEntity is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing ShareBean. Creating one from outside needs outer.new DataEntity(), and serializing
     * a DataEntity also writes that outer bean.
     */
    public class DataEntity implements Serializable {

        /**
         * Every field except share_status is a String, so amounts, counts and times such as money,
         * total_num or expire_time stay as text. Callers must parse them and handle null or
         * non-numeric values themselves.
         */
        private String uid;
        private String status;
        private String ordernum;
        private String deal_invest_id;
        private String id;
        private String expire_time;
        private String v;
        private String total_num;
        private String update_time;
        private String expire_time_readable;
        private String share_url;
        private String share_status_readable;
        private String money;
        private String create_time;
        private String receive_num;
        private String share_title;
        private String share_content;
        /**
         * share_status is the only int field and defaults to 0 when never set. It is separate from
         * the string status field, and no accessor keeps the two in step.
         */
        private int share_status;

        /**
         * Each setter and getter below only assigns or returns one field, with no checks, so nulls
         * pass through unchanged.
         */
        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public void setDeal_invest_id(String deal_invest_id) {
            this.deal_invest_id = deal_invest_id;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setExpire_time_readable(String expire_time_readable) {
            this.expire_time_readable = expire_time_readable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setV(String v) {
            this.v = v;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setShare_status_readable(String share_status_readable) {
            this.share_status_readable = share_status_readable;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setReceive_num(String receive_num) {
            this.receive_num = receive_num;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShare_status(int share_status) {
            this.share_status = share_status;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getUid() {
            return uid;
        }

        public String getStatus() {
            return status;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getDeal_invest_id() {
            return deal_invest_id;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getExpire_time_readable() {
            return expire_time_readable;
        }

        public String getId() {
            return id;
        }

        public String getV() {
            return v;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_status_readable() {
            return share_status_readable;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReceive_num() {
            return receive_num;
        }

        public String getShare_title() {
            return share_title;
        }

        public int getShare_status() {
            return share_status;
        }
    }

}
