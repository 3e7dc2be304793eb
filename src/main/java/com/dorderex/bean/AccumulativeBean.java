/*
 * Holds the reply to a cumulative-earnings request: an errCode, errMsg and APPTOKEN envelope
 * around one data object, with a nested share block holding the share URL, title and text. Every
 * field has a plain getter and setter and no logic, so the parser that fills it decides what is
 * present; unset strings stay null and counts stay 0.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * 累计收益
 */
public class AccumulativeBean implements Serializable {

    /**
     * hongbaoRule : /hongbao-rule/index
     * share : {"shareUrl", "shareTitle", "shareContent"}
     * agentMoney : 0.00
     * rebateRuleUrl
     * inviteUserInvestCount : 0
     * inviteUserCount : 0
     */

    private DataEntity data;
    /**
     * APPTOKEN
     * errMsg :
     * errCode : 0
     */

    private String APPTOKEN;
    /**
     * errCode is an int, so a missing value reads as 0, the value SplashActivity treats as
     * success.
     */
    private String errMsg;
    private int errCode;

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing AccumulativeBean.
     */
    public class DataEntity {

        private String hongbaoRule;
        private ShareEntity share;
        /**
         * Money is kept as a decimal string such as 0.00, so callers must parse it before doing
         * arithmetic.
         */
        private String agentMoney;
        private String rebateRuleUrl;
        /**
         * Invite counts are plain ints and read as 0 when absent.
         */
        private int inviteUserInvestCount;
        private int inviteUserCount;

        public void setHongbaoRule(String hongbaoRule) {
            this.hongbaoRule = hongbaoRule;
        }

        public void setShare(ShareEntity share) {
            this.share = share;
        }

        public void setAgentMoney(String agentMoney) {
            this.agentMoney = agentMoney;
        }

        public void setRebateRuleUrl(String rebateRuleUrl) {
            this.rebateRuleUrl = rebateRuleUrl;
        }

        public void setInviteUserInvestCount(int inviteUserInvestCount) {
            this.inviteUserInvestCount = inviteUserInvestCount;
        }

        public void setInviteUserCount(int inviteUserCount) {
            this.inviteUserCount = inviteUserCount;
        }

        public String getHongbaoRule() {
            return hongbaoRule;
        }

        public ShareEntity getShare() {
            return share;
        }

        public String getAgentMoney() {
            return agentMoney;
        }

        public String getRebateRuleUrl() {
            return rebateRuleUrl;
        }

        public int getInviteUserInvestCount() {
            return inviteUserInvestCount;
        }

        public int getInviteUserCount() {
            return inviteUserCount;
        }

        /**
         * Nested one level deeper, inside DataEntity, so it is reached through
         * getData().getShare() and may be null at either step.
         */
        public class ShareEntity {
            private String shareUrl;
            private String shareTitle;
            private String shareContent;

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setShareContent(String shareContent) {
                this.shareContent = shareContent;
            }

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
}
