/*
 * Response model for the share red-packet header: one data object carrying the share URL, title
 * and body text, with no setters, so the values come only from parsing.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 分享红包顶部信息 /hongbao/sharehongbaotop：分享链接、标题、内容
 */
public class HongbaoTopBean implements Serializable {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public class DataEntity implements Serializable {

        private String shareUrl;
        private String shareTitle;
        private String shareContent;

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
