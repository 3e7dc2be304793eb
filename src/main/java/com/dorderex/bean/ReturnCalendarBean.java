/*
 * Summarises one calendar day's repayments: interest, base and compensation totals, a principal
 * string, and the individual items behind them.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回款日历里一天的回款（/repayLog/index 返回的 data.days 里 "YYYY-MM-DD" 对应的值）
 */
public class ReturnCalendarBean implements Serializable {

    private String interest;        //利息
    private String base;            //本金
    private String compensat;       //补偿
    private String principal;
    private List<ItemsBean> items;  //当天的回款条目

    public String getInterest() {
        return interest;
    }

    public String getBase() {
        return base;
    }

    public String getCompensat() {
        return compensat;
    }

    public String getPrincipal() {
        return principal;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Codes and timestamps are all strings. Callers compare type and status against string codes
     * and parse the time fields before turning seconds into dates. A true_repay_time of "0" must
     * be checked before any conversion.
     */
    public static class ItemsBean implements Serializable {
        private String type;            //回款类型  2 本金，其余为利息
        private String amount;
        private String title;
        private String repay_time;      //应还时间（秒）
        private String true_repay_time; //实还时间（秒），"0" 为未还
        private String status;          //状态 2 已还

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getRepay_time() {
            return repay_time;
        }

        public String getTrue_repay_time() {
            return true_repay_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
