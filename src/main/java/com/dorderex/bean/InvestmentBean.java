/*
 * Holds an investment-list response in three levels. The outer bean carries the token, the error
 * message, the error code and one DataEntity. DataEntity carries an int status and a list of
 * ListEntity records, and ListEntity holds 31 string fields. Both nested classes are non-static
 * inner classes, so a ListEntity can only be made from a DataEntity, which can only be made from
 * an InvestmentBean: bean.new DataEntity(), then data.new ListEntity(). Every accessor is a plain
 * getter or setter with no validation.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

public class InvestmentBean implements Serializable {

    /**
     * Stored exactly as given; no accessor checks or trims it.
     */
    private String APPTOKEN;
    private String errMsg;
    /**
     * A single object here, unlike the list in InvestRePayLogBean. It is null until setData is
     * called, so a chain such as getData().getList() needs a null check at each level.
     */
    private DataEntity data;
    /**
     * Primitive int, so an unset code reads 0 and cannot be told apart from an explicit 0.
     */
    private int errCode;

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Inner class, so it holds a hidden reference to its InvestmentBean, and Java serialization of
     * a DataEntity also writes that bean.
     */
    public class DataEntity implements Serializable {

        /**
         * An int here but a String in ListEntity: fields of the same name use different types at
         * the two levels, so comparing them needs a conversion.
         */
        private int status;
        /**
         * Null until setList is called. getList returns this same list object, so changes made
         * through it change this DataEntity.
         */
        private List<ListEntity> list;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getStatus() {
            return status;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Inner class of DataEntity, so each record holds a hidden reference to its DataEntity
         * and, through that, to the InvestmentBean. Serializing one record therefore writes the
         * whole chain.
         */
        public class ListEntity implements Serializable {

            /**
             * uid, inviter_uid and parnter_uid are three separate identifier strings; none is
             * checked against another or required to be present.
             */
            private String uid;
            private String loan_type_front_readable;
            private String rebate_code;
            /**
             * Spelled parnter, as are parnter_uid and both of their accessors, so a search for the
             * word partner will not find them.
             */
            private String parnter_source;
            private String money_readable;
            private String user_deal_name;
            private String id;
            private String title;
            private String deadline_readable;
            private String inviter_uid;
            /**
             * money, money_readable and periodic_money are separate Strings, each set on its own.
             * Arithmetic needs parsing, and nothing keeps the raw and readable forms consistent.
             */
            private String money;
            private String value_date_readable;
            private String onrepay_time_readable;
            private String platform;
            /**
             * status, status_readable and invest_status_readable are three independent strings;
             * setting one leaves the others as they were.
             */
            private String status;
            private String status_readable;
            private String invest_status_readable;
            /**
             * Dates and times in this record, such as repayment_date, payoff_time, create_time and
             * update_time, are plain strings with no format check.
             */
            private String repayment_date;
            private String deal_category_readable;
            private String payoff_time;
            private String deal_id;
            private String v;
            private String parnter_uid;
            private String update_time;
            private String platform_version;
            private String real_name;
            private String create_time;
            private String periodic_money;
            private String loan_type_readable;
            private String fee_rate_readable;
            /**
             * Kept apart from title; both have their own accessors, and neither falls back to the
             * other when null.
             */
            private String title_name;

            /**
             * Each setter below stores its argument unchanged, null included.
             */
            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setLoan_type_front_readable(String loan_type_front_readable) {
                this.loan_type_front_readable = loan_type_front_readable;
            }

            public void setRebate_code(String rebate_code) {
                this.rebate_code = rebate_code;
            }

            public void setParnter_source(String parnter_source) {
                this.parnter_source = parnter_source;
            }

            public void setMoney_readable(String money_readable) {
                this.money_readable = money_readable;
            }

            public void setUser_deal_name(String user_deal_name) {
                this.user_deal_name = user_deal_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDeadline_readable(String deadline_readable) {
                this.deadline_readable = deadline_readable;
            }

            public void setInviter_uid(String inviter_uid) {
                this.inviter_uid = inviter_uid;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setValue_date_readable(String value_date_readable) {
                this.value_date_readable = value_date_readable;
            }

            public void setOnrepay_time_readable(String onrepay_time_readable) {
                this.onrepay_time_readable = onrepay_time_readable;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatus_readable(String status_readable) {
                this.status_readable = status_readable;
            }

            public void setInvest_status_readable(String invest_status_readable) {
                this.invest_status_readable = invest_status_readable;
            }

            public void setRepayment_date(String repayment_date) {
                this.repayment_date = repayment_date;
            }

            public void setDeal_category_readable(String deal_category_readable) {
                this.deal_category_readable = deal_category_readable;
            }

            public void setPayoff_time(String payoff_time) {
                this.payoff_time = payoff_time;
            }

            public void setDeal_id(String deal_id) {
                this.deal_id = deal_id;
            }

            public void setV(String v) {
                this.v = v;
            }

            public void setParnter_uid(String parnter_uid) {
                this.parnter_uid = parnter_uid;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setPlatform_version(String platform_version) {
                this.platform_version = platform_version;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setPeriodic_money(String periodic_money) {
                this.periodic_money = periodic_money;
            }

            public void setLoan_type_readable(String loan_type_readable) {
                this.loan_type_readable = loan_type_readable;
            }

            public void setFee_rate_readable(String fee_rate_readable) {
                this.fee_rate_readable = fee_rate_readable;
            }

            public void setTitle_name(String title_name) {
                this.title_name = title_name;
            }

            /**
             * Each getter below returns the stored value, or null if its setter was never called.
             */
            public String getUid() {
                return uid;
            }

            public String getLoan_type_front_readable() {
                return loan_type_front_readable;
            }

            public String getRebate_code() {
                return rebate_code;
            }

            public String getParnter_source() {
                return parnter_source;
            }

            public String getMoney_readable() {
                return money_readable;
            }

            public String getUser_deal_name() {
                return user_deal_name;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDeadline_readable() {
                return deadline_readable;
            }

            public String getInviter_uid() {
                return inviter_uid;
            }

            public String getMoney() {
                return money;
            }

            public String getValue_date_readable() {
                return value_date_readable;
            }

            public String getOnrepay_time_readable() {
                return onrepay_time_readable;
            }

            public String getPlatform() {
                return platform;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_readable() {
                return status_readable;
            }

            public String getInvest_status_readable() {
                return invest_status_readable;
            }

            public String getRepayment_date() {
                return repayment_date;
            }

            public String getDeal_category_readable() {
                return deal_category_readable;
            }

            public String getPayoff_time() {
                return payoff_time;
            }

            public String getDeal_id() {
                return deal_id;
            }

            public String getV() {
                return v;
            }

            public String getParnter_uid() {
                return parnter_uid;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getPlatform_version() {
                return platform_version;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getPeriodic_money() {
                return periodic_money;
            }

            public String getLoan_type_readable() {
                return loan_type_readable;
            }

            public String getFee_rate_readable() {
                return fee_rate_readable;
            }

            public String getTitle_name() {
                return title_name;
            }
        }
    }
}
