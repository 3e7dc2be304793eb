/*
 * Holds a repayment-plan response. The outer bean carries the token, the error message, the error
 * code and one DataEntity. DataEntity carries an int status, an int total and a list of ListEntity
 * rows, and each row has the same 19 string fields as InvestRePayLogBean.DataEntity. Both nested
 * classes are non-static inner classes, so rows are made through an instance chain: bean.new
 * DataEntity(), then data.new ListEntity(). Every accessor is a plain getter or setter, and
 * nothing checks or derives any value.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

public class ReturnPlanBean implements Serializable {

    private String APPTOKEN;
    private String errMsg;
    /**
     * Null until setData is called, so reaching the rows through getData().getList() needs a null
     * check at both levels.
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
     * Inner class, so it holds a hidden reference to its ReturnPlanBean, and Java serialization of
     * a DataEntity writes that bean too.
     */
    public class DataEntity implements Serializable {

        private int status;
        /**
         * Set separately from list, and nothing ties it to list.size(): a DataEntity with total 25
         * and a list of 10 rows is accepted as is.
         */
        private int total;
        /**
         * Null until setList is called. getList returns this same list object, so edits through it
         * change this DataEntity.
         */
        private List<ListEntity> list;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public int getStatus() {
            return status;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Inner class of DataEntity, so serializing one row also writes its DataEntity and the
         * ReturnPlanBean above it.
         */
        public class ListEntity implements Serializable {

            /**
             * Every row value, amounts and times included, is a String. Numeric or date use needs
             * parsing and handling of null or malformed text.
             */
            private String status;
            private String status_readable;
            private String deal_invest_id;
            private String deal_repay_plan_id;
            private String deal_category_readable;
            private String repay_time;
            private String deal_id;
            private String type;
            private String id;
            /**
             * amount and amount_readable are set independently, so nothing keeps the two in step.
             */
            private String amount;
            private String v;
            private String title;
            private String update_time;
            private String type_readable;
            private String create_time;
            private String user_id;
            private String amount_readable;
            /**
             * repay_time and true_repay_time are separate values; nothing here compares or orders
             * them.
             */
            private String true_repay_time;
            private String repay_step;

            /**
             * Each setter below stores its argument unchanged, null included.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatus_readable(String status_readable) {
                this.status_readable = status_readable;
            }

            public void setDeal_invest_id(String deal_invest_id) {
                this.deal_invest_id = deal_invest_id;
            }

            public void setDeal_repay_plan_id(String deal_repay_plan_id) {
                this.deal_repay_plan_id = deal_repay_plan_id;
            }

            public void setDeal_category_readable(String deal_category_readable) {
                this.deal_category_readable = deal_category_readable;
            }

            public void setRepay_time(String repay_time) {
                this.repay_time = repay_time;
            }

            public void setDeal_id(String deal_id) {
                this.deal_id = deal_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setV(String v) {
                this.v = v;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setType_readable(String type_readable) {
                this.type_readable = type_readable;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setAmount_readable(String amount_readable) {
                this.amount_readable = amount_readable;
            }

            public void setTrue_repay_time(String true_repay_time) {
                this.true_repay_time = true_repay_time;
            }

            public void setRepay_step(String repay_step) {
                this.repay_step = repay_step;
            }

            /**
             * Each getter below returns the stored value, or null if its setter was never called.
             */
            public String getStatus() {
                return status;
            }

            public String getStatus_readable() {
                return status_readable;
            }

            public String getDeal_invest_id() {
                return deal_invest_id;
            }

            public String getDeal_repay_plan_id() {
                return deal_repay_plan_id;
            }

            public String getDeal_category_readable() {
                return deal_category_readable;
            }

            public String getRepay_time() {
                return repay_time;
            }

            public String getDeal_id() {
                return deal_id;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getV() {
                return v;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getType_readable() {
                return type_readable;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getAmount_readable() {
                return amount_readable;
            }

            public String getTrue_repay_time() {
                return true_repay_time;
            }

            public String getRepay_step() {
                return repay_step;
            }
        }
    }
}
