/*
 * Holds the bank list used when binding a card: the usual errCode, errMsg and APPTOKEN envelope
 * around a list of DataEntity rows, one per bank. Each row holds the bank's code, name, logo URL,
 * and its single, daily and monthly limits. It is a plain getter/setter holder with no validation,
 * so null fields and an absent list reach callers unchanged.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/***
 * 商业银行。绑卡
 */
public class BanKListBean implements Serializable {

    /**
     * img_url
     * id : 22
     * v : psbc
     * bank_name : 邮政储蓄
     * verify_branch : 1
     * update_time : 1447146062
     * day_amt : 5000.00
     * create_time : 1447075288
     * month_amt : 200000.00
     * single_amt : 5000.00
     * bank_code : PSBC
     */

    private List<DataEntity> data;
    /**
     * APPTOKEN
     * errMsg :
     * errCode : 0
     */

    private String APPTOKEN;
    /**
     * errMsg carries the server's message, and errCode is 0 when the reply omits it.
     */
    private String errMsg;
    private int errCode;

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * The list reference is stored as given. A null list stays null, so check it before iterating.
     */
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
     * Each row has the same fields as BankCardListBean, and every value, including ids, timestamps
     * and limits, is a String.
     */
    public class DataEntity {
        private String img_url;
        private String id;
        private String v;
        private String bank_name;
        /**
         * verify_branch is a string such as "1", so compare it with equals rather than as a
         * number.
         */
        private String verify_branch;
        private String update_time;
        /**
         * day_amt, month_amt and single_amt hold decimal strings such as 5000.00. Parse them
         * before comparing, because string order puts 200000.00 before 5000.00.
         */
        private String day_amt;
        private String create_time;
        private String month_amt;
        private String single_amt;
        private String bank_code;

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setV(String v) {
            this.v = v;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setVerify_branch(String verify_branch) {
            this.verify_branch = verify_branch;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setDay_amt(String day_amt) {
            this.day_amt = day_amt;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setMonth_amt(String month_amt) {
            this.month_amt = month_amt;
        }

        public void setSingle_amt(String single_amt) {
            this.single_amt = single_amt;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getId() {
            return id;
        }

        public String getV() {
            return v;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getVerify_branch() {
            return verify_branch;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getDay_amt() {
            return day_amt;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMonth_amt() {
            return month_amt;
        }

        public String getSingle_amt() {
            return single_amt;
        }

        public String getBank_code() {
            return bank_code;
        }
    }
}
