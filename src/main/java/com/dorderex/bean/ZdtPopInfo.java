/*
 * Response model for the recent-investment ticker. Data is a list of entries, each naming an
 * investor with a picture, a product type, an amount, a time and the deal it went into.
 */
package com.dorderex.bean;

import java.util.List;

/**
 * 首页"刚刚投资"滚动提示 (hotInvest)
 */
public class ZdtPopInfo {

    /**
     * picture : 头像地址
     * real_name : 张三
     * deal_type_name : 智定投
     * money : 1000.00
     * create_time : 1500000000
     * deal_type_id : 1
     * deal_id : 2128
     * title : 标的名称
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a string, ids and creation time included, so callers parse them before any
     * numeric use.
     */
    public static class DataBean {
        private String picture;
        private String real_name;
        private String deal_type_name;
        private String money;
        private String create_time;
        private String deal_type_id;
        private String deal_id;
        private String title;

        public String getPicture() {
            return picture;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getDeal_type_name() {
            return deal_type_name;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDeal_type_id() {
            return deal_type_id;
        }

        public String getDeal_id() {
            return deal_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
