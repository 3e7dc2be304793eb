/*
 * Serves two shapes. As a whole-response model, its data list holds DataEntity flow records. As a
 * single record, its own amount, time, remark and type fields are set one by one through setters.
 * Nothing here fills both shapes, so the getters of the shape not in use return null.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资金流水。新版 RecordFragment 用 Gson 解析 /user/moneyTransLog 的整个返回（data 为流水数组）；
 * 旧版 MoneyRecordActivity 一条流水建一个对象（amount、create_time_str、remark、type）。
 */
public class MoneyRecordBean implements Serializable {

    /**
     * Stays null on instances built with the setters.
     */
    private List<DataEntity> data;

    private String amount;
    private String create_time_str;
    private String remark;
    private String type;

    public List<DataEntity> getData() {
        return data;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so items are created without an outer instance. Each item also carries a balance and
     * the year-month key that the list uses for grouping.
     */
    public static class DataEntity implements Serializable {
        private String amount;          //金额
        private String from_balance;    //账户余额
        private String create_time_str; //时间
        private String type;            //类型（文字，如 "充值"）
        private String year_month;      //所属年月，列表按它分组

        public String getAmount() {
            return amount;
        }

        public String getFrom_balance() {
            return from_balance;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public String getType() {
            return type;
        }

        public String getYear_month() {
            return year_month;
        }
    }
}
