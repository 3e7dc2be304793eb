/*
 * Holds recommended-bid data in two shapes. The top level carries the errCode, errMsg and APPTOKEN
 * envelope with a list of DataEntity items. It also has its own id, title, status and display
 * fields, so a single bid can be read straight from this class. Those top-level bid fields have
 * getters only, while DataEntity has full getters and setters. Most values, including amounts and
 * rates, are kept as preformatted strings such as 0.1180 or 100.00.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/***
 * 推荐标的
 */
public class BidBean implements Serializable {

    /**
     * id : 2128
     * title : 1月12日 #综合类# 97期#惠泽返现天天担保安心月享标# 【新】
     * fee_rate : 0.1180
     * deal_type_readable : 天天返
     * last_invest_prize : 18.85
     * min_loan_money : 100.00
     * loan_type_front_readable : 每天收益，到期收回本金
     * prize_max_money : 42000.00
     * deal_category_readable : 综合类
     * deal_category : 6
     * deadline_readable : 30天
     * invest_money : 100.00
     * status : 0
     * deal_h5 : 0
     * deal_h5_img :
     * deal_type_color : #FFCA4A
     * status_readable : 进行中
     * invest_percent_readable : 5.29
     * remain_money_readable : 47159.00
     * deal_type_color_readable : 0XFFCA4A
     * invest_money_readable : 100.00
     * money : 100000.00
     * prize_fee_rate : 0.1180
     * last_invest_prize_isshow : 1
     */

    private List<DataEntity> data;

    /**
     * The setters at this level cover only the envelope and the list, not the single-bid fields
     * declared further down.
     */
    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * The list reference is stored as given. A null list stays null.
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

    /**
     * errCode is an int and reads as 0 when the reply omits it.
     */
    public int getErrCode() {
        return errCode;
    }

    /**
     * APPTOKEN
     * errMsg :
     * errCode : 0
     */

    private String APPTOKEN;
    private String errMsg;
    private int errCode;

    /**
     * 旧版标的列表（BaseBidBean.data）里的一项就是一个 BidBean，字段直接在这一层；
     * status 是数字（20/30/80 进行中，90 满标）
     */
    private String id;
    /**
     * No setters exist for id through invest_percent_readable, so they are filled only by code
     * that writes fields directly, such as reflective JSON parsing. Otherwise they stay null, or 0
     * for the ints.
     */
    private String title;
    private String money;
    /**
     * status is an int here but a String in DataEntity, so code handling both shapes must convert
     * before comparing.
     */
    private int status;
    /**
     * deal_h5 is an int flag and reads as 0 when absent.
     */
    private int deal_h5;
    /**
     * A rate string such as 0.1180 in the sample; parse it before doing arithmetic.
     */
    private String fee_rate;
    private String deadline_readable;
    private String loan_type_front_readable;
    private String status_readable;
    private String deal_type_readable;
    /**
     * The sample shows 0XFFCA4A here, while DataEntity's deal_type_color uses the #FFCA4A form.
     * Use whichever form the chosen color parser accepts.
     */
    private String deal_type_color_readable;
    private String invest_money_readable;
    private String remain_money_readable;
    /**
     * A percentage kept as text such as 5.29, for display rather than calculation.
     */
    private String invest_percent_readable;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public int getDeal_h5() {
        return deal_h5;
    }

    public String getFee_rate() {
        return fee_rate;
    }

    public String getDeadline_readable() {
        return deadline_readable;
    }

    public String getLoan_type_front_readable() {
        return loan_type_front_readable;
    }

    public String getStatus_readable() {
        return status_readable;
    }

    public String getDeal_type_readable() {
        return deal_type_readable;
    }

    public String getDeal_type_color_readable() {
        return deal_type_color_readable;
    }

    public String getInvest_money_readable() {
        return invest_money_readable;
    }

    public String getRemain_money_readable() {
        return remain_money_readable;
    }

    public String getInvest_percent_readable() {
        return invest_percent_readable;
    }

    /**
     * Serializable inner class: serializing an item also writes its enclosing BidBean through the
     * implicit outer reference, which works because BidBean is Serializable too.
     */
    public class DataEntity implements Serializable {
        private String id;
        private String title;
        private String fee_rate;
        private String deal_type_readable;
        /**
         * Prize amount as a string. last_invest_prize_isshow below is the int flag (1 in the
         * sample) stored with it.
         */
        private String last_invest_prize;
        private String min_loan_money;
        private String loan_type_front_readable;
        private String prize_max_money;
        private String deal_category_readable;
        /**
         * deal_category is a numeric code kept as a String, such as "6". deal_category_readable
         * holds the display name for the same category.
         */
        private String deal_category;
        private String deadline_readable;
        private String invest_money;
        /**
         * Unlike the outer status, this is a String, so "0" must be compared with equals.
         */
        private String status;
        private String money;
        /**
         * deal_h5 is an int flag. deal_h5_img may be an empty string, as in the sample, so check
         * it before loading an image.
         */
        private int deal_h5;
        private String deal_h5_img;
        /**
         * Color in #RRGGBB form, as in the sample #FFCA4A, the form Android's Color.parseColor
         * accepts.
         */
        private String deal_type_color;
        private String status_readable;
        private String invest_percent_readable;
        private String remain_money_readable;
        private String deal_type_color_readable;
        private String invest_money_readable;
        private String prize_fee_rate;
        /**
         * An int flag paired with last_invest_prize. It reads as 0 when absent and is 1 in the
         * sample.
         */
        private int last_invest_prize_isshow;

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setFee_rate(String fee_rate) {
            this.fee_rate = fee_rate;
        }

        public void setDeal_type_readable(String deal_type_readable) {
            this.deal_type_readable = deal_type_readable;
        }

        public void setLast_invest_prize(String last_invest_prize) {
            this.last_invest_prize = last_invest_prize;
        }

        public void setMin_loan_money(String min_loan_money) {
            this.min_loan_money = min_loan_money;
        }

        public void setLoan_type_front_readable(String loan_type_front_readable) {
            this.loan_type_front_readable = loan_type_front_readable;
        }

        public void setPrize_max_money(String prize_max_money) {
            this.prize_max_money = prize_max_money;
        }

        public void setDeal_category_readable(String deal_category_readable) {
            this.deal_category_readable = deal_category_readable;
        }

        public void setDeal_category(String deal_category) {
            this.deal_category = deal_category;
        }

        public void setDeadline_readable(String deadline_readable) {
            this.deadline_readable = deadline_readable;
        }

        public void setInvest_money(String invest_money) {
            this.invest_money = invest_money;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setDeal_h5(int deal_h5) {
            this.deal_h5 = deal_h5;
        }

        public void setDeal_h5_img(String deal_h5_img) {
            this.deal_h5_img = deal_h5_img;
        }

        public void setDeal_type_color(String deal_type_color) {
            this.deal_type_color = deal_type_color;
        }

        public void setStatus_readable(String status_readable) {
            this.status_readable = status_readable;
        }

        public void setInvest_percent_readable(String invest_percent_readable) {
            this.invest_percent_readable = invest_percent_readable;
        }

        public void setRemain_money_readable(String remain_money_readable) {
            this.remain_money_readable = remain_money_readable;
        }

        public void setDeal_type_color_readable(String deal_type_color_readable) {
            this.deal_type_color_readable = deal_type_color_readable;
        }

        public void setInvest_money_readable(String invest_money_readable) {
            this.invest_money_readable = invest_money_readable;
        }

        public void setPrize_fee_rate(String prize_fee_rate) {
            this.prize_fee_rate = prize_fee_rate;
        }

        public void setLast_invest_prize_isshow(int last_invest_prize_isshow) {
            this.last_invest_prize_isshow = last_invest_prize_isshow;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFee_rate() {
            return fee_rate;
        }

        public String getDeal_type_readable() {
            return deal_type_readable;
        }

        public String getLast_invest_prize() {
            return last_invest_prize;
        }

        public String getMin_loan_money() {
            return min_loan_money;
        }

        public String getLoan_type_front_readable() {
            return loan_type_front_readable;
        }

        public String getPrize_max_money() {
            return prize_max_money;
        }

        public String getDeal_category_readable() {
            return deal_category_readable;
        }

        public String getDeal_category() {
            return deal_category;
        }

        public String getDeadline_readable() {
            return deadline_readable;
        }

        public String getInvest_money() {
            return invest_money;
        }

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public int getDeal_h5() {
            return deal_h5;
        }

        public String getDeal_h5_img() {
            return deal_h5_img;
        }

        public String getDeal_type_color() {
            return deal_type_color;
        }

        public String getStatus_readable() {
            return status_readable;
        }

        public String getInvest_percent_readable() {
            return invest_percent_readable;
        }

        public String getRemain_money_readable() {
            return remain_money_readable;
        }

        public String getDeal_type_color_readable() {
            return deal_type_color_readable;
        }

        public String getInvest_money_readable() {
            return invest_money_readable;
        }

        public String getPrize_fee_rate() {
            return prize_fee_rate;
        }

        public int getLast_invest_prize_isshow() {
            return last_invest_prize_isshow;
        }
    }
}
