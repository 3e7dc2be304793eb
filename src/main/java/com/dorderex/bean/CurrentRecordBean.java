/*
 * Holds a response with an error code, an error message, a token string and a DataEntity payload.
 * The payload carries scalar totals and flags, two rate objects and a list of InterestListEntity
 * records. Every member is a plain field reached through a getter and a setter, with no checks,
 * defaults or derived values, so any total or rate must be filled in by whoever builds the object.
 * The nested types are non-static inner classes, so creating an InterestListEntity takes a
 * DataEntity, which in turn takes a CurrentRecordBean, and serializing any of them also writes the
 * objects enclosing it.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and a
 * field change makes earlier serialized copies unreadable.
 */
public class CurrentRecordBean implements Serializable {

    private DataEntity data;
    private int errCode;
    private String errMsg;
    /**
     * java.beans.Introspector keeps the property name APPTOKEN as is, since its first two letters
     * are uppercase.
     */
    private String APPTOKEN;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setAPPTOKEN(String APPTOKEN) {
        this.APPTOKEN = APPTOKEN;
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

    public String getAPPTOKEN() {
        return APPTOKEN;
    }

    public class DataEntity implements Serializable {

        private int count;//收益天数
        private String yesinterest;//昨日收益
        private String interests;//累计收益
        /**
         * investMoneys, investMoney and allMoney are three independent Strings, and nothing here
         * derives one from another or checks that they agree.
         */
        private String investMoneys;//投资人加入的总金额
        private String investMoney;//实际加入活期理财的总金额
        private String allMoney;//实际加入活期理财的总金额(全部)
        private String currentPlanText;
        private String current_plan_tip;
        private String current_faq_url;
        private String current_plan_url;
        /**
         * An unset value reads 0, which falls into the same case as an explicit 0 described above.
         */
        private int currentPlan; //是否可以使用体验金（体验金未到期并且有体验金余额： 1= 可以，0 = 不能）
        private int currentDay;//活期理财加入天数
        private String currentMoney;//目前的活期理财数
        /**
         * An int that reads 0 when unset, and nothing in this class limits its range.
         */
        private int current_status;
        /**
         * basicRate and currentPlanRate are null until set, so calling
         * getBasicRate().getFee_rate() on a fresh object throws NullPointerException.
         */
        private BasicRateEntity basicRate;
        private CurrentPlanRateEntity currentPlanRate;
        /**
         * The setter keeps the caller's list itself and the getter returns it unchanged, so edits
         * through either are shared. The list is null, not empty, until set.
         */
        private List<InterestListEntity> interestList;

        public void setYesinterest(String yesinterest) {
            this.yesinterest = yesinterest;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setInterests(String interests) {
            this.interests = interests;
        }

        public void setCurrentPlan(int currentPlan) {
            this.currentPlan = currentPlan;
        }

        public void setInvestMoneys(String investMoneys) {
            this.investMoneys = investMoneys;
        }

        public void setInvestMoney(String investMoney) {
            this.investMoney = investMoney;
        }

        public void setCurrent_status(int current_status) {
            this.current_status = current_status;
        }

        public void setBasicRate(BasicRateEntity basicRate) {
            this.basicRate = basicRate;
        }

        public void setCurrentPlanText(String currentPlanText) {
            this.currentPlanText = currentPlanText;
        }

        public void setCurrentMoney(String currentMoney) {
            this.currentMoney = currentMoney;
        }

        public void setCurrentPlanRate(CurrentPlanRateEntity currentPlanRate) {
            this.currentPlanRate = currentPlanRate;
        }

        public void setCurrent_plan_tip(String current_plan_tip) {
            this.current_plan_tip = current_plan_tip;
        }

        public void setInterestList(List<InterestListEntity> interestList) {
            this.interestList = interestList;
        }

        public void setCurrentDay(int currentDay) {
            this.currentDay = currentDay;
        }

        public void setCurrent_plan_url(String current_plan_url) {
            this.current_plan_url = current_plan_url;
        }

        public void setAllMoney(String allMoney) {
            this.allMoney = allMoney;
        }

        public void setCurrent_faq_url(String current_faq_url) {
            this.current_faq_url = current_faq_url;
        }

        public String getYesinterest() {
            return yesinterest;
        }

        public int getCount() {
            return count;
        }

        public String getInterests() {
            return interests;
        }

        public int getCurrentPlan() {
            return currentPlan;
        }

        public String getInvestMoneys() {
            return investMoneys;
        }

        public String getInvestMoney() {
            return investMoney;
        }

        public int getCurrent_status() {
            return current_status;
        }

        public BasicRateEntity getBasicRate() {
            return basicRate;
        }

        public String getCurrentPlanText() {
            return currentPlanText;
        }

        public String getCurrentMoney() {
            return currentMoney;
        }

        public CurrentPlanRateEntity getCurrentPlanRate() {
            return currentPlanRate;
        }

        public String getCurrent_plan_tip() {
            return current_plan_tip;
        }

        public List<InterestListEntity> getInterestList() {
            return interestList;
        }

        public int getCurrentDay() {
            return currentDay;
        }

        public String getCurrent_plan_url() {
            return current_plan_url;
        }

        public String getAllMoney() {
            return allMoney;
        }

        public String getCurrent_faq_url() {
            return current_faq_url;
        }

        /**
         * One entry of interestList. Its money and interest values are Strings, so summing entries
         * needs parsing; for example, new BigDecimal("1.50").add(new BigDecimal("2.25")) gives
         * 3.75.
         */
        public class InterestListEntity implements Serializable {

            private String money;//投资金额
            /**
             * create_time is an int while day and month are Strings, and nothing here derives one
             * from the other.
             */
            private int create_time;//投资时间
            private String day;//投资时间
            private String interest;//当日收益
            private String month;//投资月份
            private String interest_sum;//当日总收益
            /**
             * Stored as a String, so a check must compare text, for example
             * "1".equals(getStatus()), which returns false rather than throwing when status is
             * null. Comparing it to the int 1 does not compile.
             */
            private String status;//投资状态：0：结束，1，进行中
            private String uid;
            /**
             * Unlike status, color is an int, so it reads 0 when unset, which is not one of the
             * two values listed in its comment.
             */
            private int color;//显示颜色：1：蓝色，2灰色
            private String id;//投资id

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setInterest(String interest) {
                this.interest = interest;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setInterest_sum(String interest_sum) {
                this.interest_sum = interest_sum;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getUid() {
                return uid;
            }

            public String getId() {
                return id;
            }

            public int getColor() {
                return color;
            }

            public String getStatus() {
                return status;
            }

            public String getInterest() {
                return interest;
            }

            public String getMonth() {
                return month;
            }

            public int getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }

            public String getInterest_sum() {
                return interest_sum;
            }

            public String getDay() {
                return day;
            }
        }

        /**
         * CurrentPlanRateEntity and BasicRateEntity have the same two String fields but are
         * unrelated types, so one cannot stand in for the other and values move between them only
         * by copying each field.
         */
        public class CurrentPlanRateEntity implements Serializable {

            private String futou_rate;//工作日费率
            private String fee_rate;//非工作日费率

            public void setFutou_rate(String futou_rate) {
                this.futou_rate = futou_rate;
            }

            public void setFee_rate(String fee_rate) {
                this.fee_rate = fee_rate;
            }

            public String getFutou_rate() {
                return futou_rate;
            }

            public String getFee_rate() {
                return fee_rate;
            }
        }

        /**
         * Inner to DataEntity like its sibling, so building one needs a DataEntity instance, as in
         * data.new BasicRateEntity().
         */
        public class BasicRateEntity implements Serializable {

            private String futou_rate;//工作日费率
            private String fee_rate;//非工作日费率

            public void setFutou_rate(String futou_rate) {
                this.futou_rate = futou_rate;
            }

            public void setFee_rate(String fee_rate) {
                this.fee_rate = fee_rate;
            }

            public String getFutou_rate() {
                return futou_rate;
            }

            public String getFee_rate() {
                return fee_rate;
            }
        }
    }
}
