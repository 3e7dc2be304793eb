/*
 * Holds a response with errMsg, an int errCode and a DataEntity carrying current_money, mount,
 * last_time and a list of ListsEntity rows. Each accessor stores or returns its reference
 * unchanged. Unlike CityCodeList and CurrentDetailedBean, it has no APPTOKEN field. DataEntity and
 * ListsEntity are non-static inner classes, so each is created through an instance of its
 * enclosing class.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 持有标的
 */
public class CurrentHoldPlanBean implements Serializable {

    private String errMsg;
    private DataEntity data;
    /**
     * This is a primitive int, so it reads 0 when it was never set.
     */
    private int errCode;

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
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

    public class DataEntity implements Serializable {

        private String current_money;
        private String mount;
        /**
         * The accessors keep the lower-case field name, spelled setlast_time and getlast_time, so
         * callers must use exactly those names.
         */
        private String last_time;
        /**
         * Null until setLists is called. Nothing ties current_money or mount to the entries of
         * this list.
         */
        private List<ListsEntity> lists;

        public void setCurrent_money(String current_money) {
            this.current_money = current_money;
        }

        public void setMount(String mount) {
            this.mount = mount;
        }

        public void setLists(List<ListsEntity> lists) {
            this.lists = lists;
        }

        public void setlast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getCurrent_money() {
            return current_money;
        }

        public String getMount() {
            return mount;
        }


        public String getlast_time() {
            return last_time;
        }

        public List<ListsEntity> getLists() {
            return lists;
        }

        public class ListsEntity implements Serializable {

            private String asset_own;
            private String asset_type;
            private String create_time;
            /**
             * Each row's money is a String, so totalling the rows means parsing each value first.
             */
            private String money;
            private String deal_id;
            /**
             * deal_name is public and has no setter or getter, so code reads and writes the field
             * directly, unlike the other five fields, which are private.
             */
            public String deal_name;

            public void setAsset_own(String asset_own) {
                this.asset_own = asset_own;
            }

            public void setAsset_type(String asset_type) {
                this.asset_type = asset_type;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setDeal_id(String deal_id) {
                this.deal_id = deal_id;
            }

            public String getAsset_own() {
                return asset_own;
            }

            public String getAsset_type() {
                return asset_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }

            public String getDeal_id() {
                return deal_id;
            }
        }
    }
}
