/*
 * Holds one response as plain mutable fields: an error code, an error message, a token string and
 * a DataBean payload, which itself nests a CurrentNowBean and a NextCurrentBean. No method
 * computes anything. Each getter returns the stored field and each setter overwrites it, so a
 * value read back is exactly what the last caller put in, or Java's default. Every type here
 * implements Serializable, which Java serialization needs for the whole object graph, because
 * data, current_now and next_current are written along with the outer bean. Nothing is checked or
 * filled in here, so callers must handle missing parts themselves.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and bytes written before the change
 * then fail to read back with InvalidClassException.
 */
public class CurrentIndexBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set, and that 0 cannot be told apart from an
     * explicit 0.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setData is called, so callers must check it before reading nested values such as
     * getData().getCurrent_now().
     */
    private DataBean data;
    /**
     * Under java.beans.Introspector the accessors keep the property name APPTOKEN unchanged,
     * because a name whose first two letters are uppercase is not decapitalized.
     */
    private String APPTOKEN;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getAPPTOKEN() {
        return APPTOKEN;
    }

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    /**
     * Static nested, so it can be created and serialized on its own without a CurrentIndexBean
     * instance.
     */
    public static class DataBean implements Serializable {

        private String current_title;
        private String plan_fee_rate;
        private String current_fee_rate_add;
        private String id;
        /**
         * moneyCount and moneyCountFormat are separate strings, and nothing here keeps them in
         * step, so setting one leaves the other as it was.
         */
        private String moneyCount;
        private String current_fee_rate_info;
        private String moneyCountFormat;
        /**
         * join_plan and isAppoint are ints that default to 0 when unset, while every other scalar
         * here is a String that defaults to null.
         */
        private int join_plan;
        private String yesteday_interest;
        /**
         * current_now and next_current start as null and stay so unless set, and their own values
         * are reached only through the nested getters.
         */
        private CurrentNowBean current_now;
        private NextCurrentBean next_current;
        private String plan_futou_rate;
        private String h5_current_plan_url;
        private String day_type;
        private String star_time_info;
        private String match_time;
        private String futou_rate;
        private String fee_rate;
        private String fuhe_info_text;
        private String help_url;
        private int isAppoint;
        private String tip;
        /**
         * The setter stores the caller's list reference itself and the getter hands out that same
         * reference, so a change made through either is seen by every holder of this bean.
         */
        private List<String> start_time_list;

        public CurrentNowBean getCurrent_now() {
            return current_now;
        }

        public void setCurrent_now(CurrentNowBean current_now) {
            this.current_now = current_now;
        }

        public String getMoneyCount() {
            return moneyCount;
        }

        public void setMoneyCount(String moneyCount) {
            this.moneyCount = moneyCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoneyCountFormat() {
            return moneyCountFormat;
        }

        public void setMoneyCountFormat(String moneyCountFormat) {
            this.moneyCountFormat = moneyCountFormat;
        }

        public NextCurrentBean getNext_current() {
            return next_current;
        }

        public void setNext_current(NextCurrentBean next_current) {
            this.next_current = next_current;
        }

        public int getJoin_plan() {
            return join_plan;
        }

        public void setJoin_plan(int join_plan) {
            this.join_plan = join_plan;
        }

        public String getYesteday_interest() {
            return yesteday_interest;
        }

        public void setYesteday_interest(String yesteday_interest) {
            this.yesteday_interest = yesteday_interest;
        }

        public String getPlan_futou_rate() {
            return plan_futou_rate;
        }

        public void setPlan_futou_rate(String plan_futou_rate) {
            this.plan_futou_rate = plan_futou_rate;
        }

        public String getPlan_fee_rate() {
            return plan_fee_rate;
        }

        public void setPlan_fee_rate(String plan_fee_rate) {
            this.plan_fee_rate = plan_fee_rate;
        }

        public String getCurrent_fee_rate_info() {
            return current_fee_rate_info;
        }

        public void setCurrent_fee_rate_info(String current_fee_rate_info) {
            this.current_fee_rate_info = current_fee_rate_info;
        }

        public String getCurrent_fee_rate_add() {
            return current_fee_rate_add;
        }

        public void setCurrent_fee_rate_add(String current_fee_rate_add) {
            this.current_fee_rate_add = current_fee_rate_add;
        }

        public String getH5_current_plan_url() {
            return h5_current_plan_url;
        }

        public void setH5_current_plan_url(String h5_current_plan_url) {
            this.h5_current_plan_url = h5_current_plan_url;
        }

        public String getDay_type() {
            return day_type;
        }

        public void setDay_type(String day_type) {
            this.day_type = day_type;
        }

        public String getStar_time_info() {
            return star_time_info;
        }

        public void setStar_time_info(String star_time_info) {
            this.star_time_info = star_time_info;
        }

        public String getMatch_time() {
            return match_time;
        }

        public void setMatch_time(String match_time) {
            this.match_time = match_time;
        }

        public String getFutou_rate() {
            return futou_rate;
        }

        public void setFutou_rate(String futou_rate) {
            this.futou_rate = futou_rate;
        }

        public String getFee_rate() {
            return fee_rate;
        }

        public void setFee_rate(String fee_rate) {
            this.fee_rate = fee_rate;
        }

        public String getFuhe_info_text() {
            return fuhe_info_text;
        }

        public void setFuhe_info_text(String fuhe_info_text) {
            this.fuhe_info_text = fuhe_info_text;
        }

        public String getHelp_url() {
            return help_url;
        }

        public void setHelp_url(String help_url) {
            this.help_url = help_url;
        }

        public int getIsAppoint() {
            return isAppoint;
        }

        public void setIsAppoint(int isAppoint) {
            this.isAppoint = isAppoint;
        }

        public String getCurrent_title() {
            return current_title;
        }

        public void setCurrent_title(String current_title) {
            this.current_title = current_title;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public List<String> getStart_time_list() {
            return start_time_list;
        }

        public void setStart_time_list(List<String> start_time_list) {
            this.start_time_list = start_time_list;
        }

        /**
         * Shares its four field names and types with the Next_currentEntity of CurrentMoneyBean,
         * but the two are unrelated types, so values move between them only by copying each field.
         */
        public static class NextCurrentBean implements Serializable {

            private String money;
            private String moneyFormat;
            /**
             * An int here, while CurrentNowBean.start_time is a String, so code comparing the two
             * must convert one side, for example with Integer.parseInt on the String.
             */
            private int start_time;
            private String appoint_time;

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoneyFormat() {
                return moneyFormat;
            }

            public void setMoneyFormat(String moneyFormat) {
                this.moneyFormat = moneyFormat;
            }

            public String getAppoint_time() {
                return appoint_time;
            }

            public void setAppoint_time(String appoint_time) {
                this.appoint_time = appoint_time;
            }
        }

        /**
         * Static nested like NextCurrentBean. Here end_time is an int defaulting to 0 and
         * start_time is a String defaulting to null.
         */
        public static class CurrentNowBean implements Serializable {

            private int end_time;
            private String start_time;

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }
        }
    }
}
