/*
 * Holds a response-shaped object with APPTOKEN, errMsg and an int errCode wrapped around a
 * DataEntity that carries current_money, interests and a list of ListEntity rows. Each accessor
 * stores or returns its reference unchanged, so the list set on a DataEntity is the caller's own
 * list. DataEntity and ListEntity are non-static inner classes, so a ListEntity is created through
 * a DataEntity, which is created through a CurrentDetailedBean.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

public class CurrentDetailedBean implements Serializable {

    private String APPTOKEN;
    private String errMsg;
    private DataEntity data;
    /**
     * This is a primitive int, so it reads 0 until setErrCode is called.
     */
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
     * As an inner class, it is serialized together with its enclosing CurrentDetailedBean, because
     * of the hidden outer reference each instance holds.
     */
    public class DataEntity implements Serializable {

        private String current_money;
        /**
         * interests is a plain String set on its own. Nothing here totals the rows' interest or
         * interest_sum values into it.
         */
        private String interests;
        /**
         * Null until setList is called. The list is shared with the caller, not copied.
         */
        private List<ListEntity> list;

        public void setCurrent_money(String current_money) {
            this.current_money = current_money;
        }

        public void setInterests(String interests) {
            this.interests = interests;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getCurrent_money() {
            return current_money;
        }

        public String getInterests() {
            return interests;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Has the same ten fields as CurrentDetailedListBean, but the two are unrelated types, so
         * turning one into the other means copying field by field.
         */
        public class ListEntity implements Serializable {

            private String uid;
            private String id;
            private int color;
            private String status;
            private String interest;
            private String month;
            /**
             * create_time is an int here but a String in CurrentDetailedListBean, so a copy
             * between the two needs a conversion. For example, an int value 5 becomes the String
             * "5" through String.valueOf.
             */
            private int create_time;
            private String money;
            private String interest_sum;
            private String day;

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
    }
}
