/*
 * Earnings list response whose data array maps to DataEntity items, each holding a title, an
 * interest amount and a preformatted time string.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收益列表 /user/currentProfit、/user//dealProfit、/user/mallProfit：data 为收益记录数组
 */
public class EarningsListBean implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Has no setters, so its values come only from deserialization.
     */
    public class DataEntity implements Serializable {

        // 收益来源（项目/计划名称）
        private String title;
        // 收益金额
        private String interest;
        // 收益时间
        private String create_time_str;

        public String getTitle() {
            return title;
        }

        public String getInterest() {
            return interest;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }
    }
}
