/*
 * Response wrapper for a newly created share red packet. Its data reuses the share red-packet type
 * nested in FreeInvestInfo instead of defining its own.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 投资成功后生成的分享红包 (deal/createShareHongbao)
 */
public class ShareHBInfo implements Serializable {

    private int errCode;
    private String errMsg;
    private FreeInvestInfo.DataBean.ShareHongbaoBean data;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public FreeInvestInfo.DataBean.ShareHongbaoBean getData() {
        return data;
    }
}
