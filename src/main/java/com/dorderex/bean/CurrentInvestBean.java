/*
 * Holds a response with an error code, an error message and a DataEntity payload, where the
 * payload nests BxkzEntity, FhnhEntity and CurrentEntity. All of it is plain get/set storage with
 * no checks or conversions, so a value read back is whatever was last set, or Java's default.
 * Every nested type here is a non-static inner class. Each one can therefore only be created
 * through an instance of the type enclosing it, for example bean.new DataEntity(), and serializing
 * it also writes that enclosing instance.
 */
package com.dorderex.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * any field change breaks reading data serialized before it.
 */
public class CurrentInvestBean implements Serializable {

    private DataEntity data;
    /**
     * Reads 0 until setErrCode runs, since it is a primitive int.
     */
    private int errCode;
    private String errMsg;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public DataEntity getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Inner rather than static, so it holds a hidden reference to its CurrentInvestBean.
     * Serializing it works only because that outer class is Serializable too.
     */
    public class DataEntity implements Serializable {
        //常规定期理财
        private String contact_url;
        /**
         * bxkz, fhnh and current are null until their setters run, so a caller must check each
         * before reading its fields.
         */
        private BxkzEntity bxkz;
        private FhnhEntity fhnh;

        private String futou_rate;
        private String fee_rate;
        private String moneyCount;
        /**
         * futou_rate, fee_rate, moneyCount and dayType are all Strings, so arithmetic needs
         * parsing first. For example, new BigDecimal(getFee_rate()) throws NumberFormatException
         * on non-numeric text and NullPointerException on null.
         */
        private String dayType;

        private CurrentEntity current;//活期理财


        public void setContact_url(String contact_url) {
            this.contact_url = contact_url;
        }

        public void setBxkz(BxkzEntity bxkz) {
            this.bxkz = bxkz;
        }

        public void setFutou_rate(String futou_rate) {
            this.futou_rate = futou_rate;
        }

        public void setFee_rate(String fee_rate) {
            this.fee_rate = fee_rate;
        }

        public void setMoneyCount(String moneyCount) {
            this.moneyCount = moneyCount;
        }

        public void setFhnh(FhnhEntity fhnh) {
            this.fhnh = fhnh;
        }

        public void setCurrent(CurrentEntity current) {
            this.current = current;
        }

        public void setDayType(String dayType) {
            this.dayType = dayType;
        }

        public String getContact_url() {
            return contact_url;
        }

        public BxkzEntity getBxkz() {
            return bxkz;
        }

        public String getFutou_rate() {
            return futou_rate;
        }

        public String getFee_rate() {
            return fee_rate;
        }

        public String getMoneyCount() {
            return moneyCount;
        }

        public FhnhEntity getFhnh() {
            return fhnh;
        }

        public CurrentEntity getCurrent() {
            return current;
        }

        public String getDayType() {
            return dayType;
        }

        /**
         * BxkzEntity and FhnhEntity declare the same four String fields but are distinct types
         * with no shared supertype besides Serializable and Object, so one cannot be passed where
         * the other is expected.
         */
        public class BxkzEntity implements Serializable {

            private String content_1;
            private String title;
            private String content_2;
            private String content_3;

            public void setContent_1(String content_1) {
                this.content_1 = content_1;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent_2(String content_2) {
                this.content_2 = content_2;
            }

            public void setContent_3(String content_3) {
                this.content_3 = content_3;
            }

            public String getContent_1() {
                return content_1;
            }

            public String getTitle() {
                return title;
            }

            public String getContent_2() {
                return content_2;
            }

            public String getContent_3() {
                return content_3;
            }
        }

        /**
         * Same shape as BxkzEntity, and a change to one class leaves the other untouched.
         */
        public class FhnhEntity implements Serializable {

            private String content_1;
            private String content_2;
            private String title;
            private String content_3;

            public void setContent_1(String content_1) {
                this.content_1 = content_1;
            }

            public void setContent_2(String content_2) {
                this.content_2 = content_2;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent_3(String content_3) {
                this.content_3 = content_3;
            }

            public String getContent_1() {
                return content_1;
            }

            public String getContent_2() {
                return content_2;
            }

            public String getTitle() {
                return title;
            }

            public String getContent_3() {
                return content_3;
            }
        }

        /**
         * Nested two levels deep as inner classes, so creating one needs a DataEntity d, itself
         * made from a CurrentInvestBean, and then d.new CurrentEntity().
         */
        public class CurrentEntity implements Serializable {
            private String balance;
            /**
             * currentPlan is the only int in this class and reads 0 when unset, while the rest are
             * Strings that read null.
             */
            private int currentPlan;
            private String currentPlanFutouRate;
            private String minInvest;
            private String ruleLeft;
            private String interestDate;
            private String investMoney;
            private String currentPlanFeeRate;

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public void setCurrentPlan(int currentPlan) {
                this.currentPlan = currentPlan;
            }

            public void setCurrentPlanFutouRate(String currentPlanFutouRate) {
                this.currentPlanFutouRate = currentPlanFutouRate;
            }

            public void setMinInvest(String minInvest) {
                this.minInvest = minInvest;
            }

            public void setRuleLeft(String ruleLeft) {
                this.ruleLeft = ruleLeft;
            }

            public void setInterestDate(String interestDate) {
                this.interestDate = interestDate;
            }

            public void setInvestMoney(String investMoney) {
                this.investMoney = investMoney;
            }

            public void setCurrentPlanFeeRate(String currentPlanFeeRate) {
                this.currentPlanFeeRate = currentPlanFeeRate;
            }

            public String getBalance() {
                return balance;
            }

            public int getCurrentPlan() {
                return currentPlan;
            }

            public String getCurrentPlanFutouRate() {
                return currentPlanFutouRate;
            }

            public String getMinInvest() {
                return minInvest;
            }

            public String getRuleLeft() {
                return ruleLeft;
            }

            public String getInterestDate() {
                return interestDate;
            }

            public String getInvestMoney() {
                return investMoney;
            }

            public String getCurrentPlanFeeRate() {
                return currentPlanFeeRate;
            }
        }
    }
}
