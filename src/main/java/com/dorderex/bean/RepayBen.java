/*
 * One repayment log entry with title, amount, repay time, readable status and readable type, all
 * strings from the server.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 回款记录 (data.repayLog 的一项)
 */
public class RepayBen implements Serializable {

    private String title;
    private String amount;
    private String repay_time;
    private String status_readable;
    private String type_readable;
    /**
     * 是否是同一回款日的第一条（列表据此显示日期），不来自服务器
     */
    private transient boolean isBoolean;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public String getStatus_readable() {
        return status_readable;
    }

    public String getType_readable() {
        return type_readable;
    }

    /**
     * The flag is transient, so Java serialization and Gson both skip it. A list must recompute it
     * after deserializing or passing these objects on.
     */
    public boolean getIsBoolean() {
        return isBoolean;
    }

    public void setIsBoolean(boolean isBoolean) {
        this.isBoolean = isBoolean;
    }
}
