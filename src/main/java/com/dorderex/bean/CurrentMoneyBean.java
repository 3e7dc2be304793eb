/*
 * Holds a response with an error code, an error message and a DataEntity payload that nests a
 * Next_currentEntity, all as plain get/set storage. The nested types are non-static inner classes,
 * so each needs an enclosing instance to be created and carries that instance along when
 * serialized.
 */
package com.dorderex.bean;

import java.io.Serializable;

public class CurrentMoneyBean implements Serializable{

    private DataEntity data;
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

    public class DataEntity implements Serializable {

        /**
         * The field is named Investmoney while the accessors are getInvestmoney and
         * setInvestmoney, so java.beans.Introspector reports the property as investmoney, and a
         * tool matching by field name sees the capitalized form instead. It is an int, unlike the
         * String money field beside it.
         */
        private int Investmoney;
        /**
         * code and errMsg repeat the outer bean's error pair one level down. The two levels are
         * stored separately and nothing copies one into the other.
         */
        private int code;
        private String errMsg;
        private int currentPlan;
        private String money;
        private Next_currentEntity next_current;
        private String plan_url;
        /**
         * interestDay and currentPlan are ints that read 0 when unset.
         */
        private int interestDay;
        private String currentPlanText;

        public void setCurrentPlanText(String currentPlanText) {
            this.currentPlanText = currentPlanText;
        }

        public void setInvestmoney(int Investmoney) {
            this.Investmoney = Investmoney;
        }

        public void setInterestDay(int interestDay) {
            this.interestDay = interestDay;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public void setCurrentPlan(int currentPlan) {
            this.currentPlan = currentPlan;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNext_current(Next_currentEntity next_current) {
            this.next_current = next_current;
        }

        public void setPlan_url(String plan_url) {
            this.plan_url = plan_url;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getCurrentPlanText() {
            return currentPlanText;
        }

        public int getInvestmoney() {
            return Investmoney;
        }

        public int getInterestDay() {
            return interestDay;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public int getCurrentPlan() {
            return currentPlan;
        }

        public String getMoney() {
            return money;
        }

        public Next_currentEntity getNext_current() {
            return next_current;
        }

        public String getPlan_url() {
            return plan_url;
        }

        public int getCode() {
            return code;
        }

        /**
         * Same fields and types as NextCurrentBean in CurrentIndexBean.DataBean, yet a separate
         * type, so data moves between them only field by field.
         */
        public class Next_currentEntity implements Serializable {

            private String money;
            private String moneyFormat;
            /**
             * An int defaulting to 0, unlike appoint_time, which is a String defaulting to null.
             */
            private int start_time;
            private String appoint_time;

            public void setMoney(String money) {
                this.money = money;
            }

            public void setMoneyFormat(String moneyFormat) {
                this.moneyFormat = moneyFormat;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public void setAppoint_time(String appoint_time) {
                this.appoint_time = appoint_time;
            }

            public String getMoney() {
                return money;
            }

            public String getMoneyFormat() {
                return moneyFormat;
            }

            public int getStart_time() {
                return start_time;
            }

            public String getAppoint_time() {
                return appoint_time;
            }
        }
    }
}
