/*
 * Response model for redemption records. An error code and message wrap a data object whose list
 * holds one entry per redemption, with money, creation time and readable status all kept as
 * strings.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 随心赚转出记录 (current/currentRedemption)
 */
public class CurrentRedemption implements Serializable {

    /**
     * Gson leaves this at 0 when the key is absent, and data may then be null, so callers check
     * both.
     */
    private int errCode;
    private String errMsg;
    private DataBean data;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一笔转出：金额、时间、状态
         */
        public static class ListBean implements Serializable {
            private String money;
            private String create_time;
            private String status_readable;

            public String getMoney() {
                return money;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus_readable() {
                return status_readable;
            }
        }
    }
}
