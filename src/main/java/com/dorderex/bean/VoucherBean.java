/*
 * One red packet in the user's list: amount, reason, a status code kept as a string, and readable
 * expiry time and expiry status, all as sent by the server, with no setters.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 我的红包 (data.hongbaoList 的一项)
 */
public class VoucherBean implements Serializable {

    private String money;
    private String reason;
    private String status;
    private String expire_time_readable;
    private String expire_status_readable;

    public String getMoney() {
        return money;
    }

    public String getReason() {
        return reason;
    }

    /**
     * 1 未使用，2 已使用，3 已过期
     */
    public String getStatus() {
        return status;
    }

    public String getExpire_time_readable() {
        return expire_time_readable;
    }

    public String getExpire_status_readable() {
        return expire_status_readable;
    }
}
