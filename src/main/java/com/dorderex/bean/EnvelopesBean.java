/*
 * Holds a response whose payload is a list of records plus two aggregate amounts, all kept as
 * plain settable values. The outer bean carries APPTOKEN, errCode and errMsg next to one
 * DataEntity; the DataEntity holds money, usedMoney and a List of ListEntity, and each ListEntity
 * is a flat record of twenty string fields. No method computes or checks anything, and the
 * aggregates are stored apart from the list rather than recalculated from it. The nested types are
 * non-static inner classes, each bound to an enclosing instance.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, any change to the fields of this class or its nested
 * classes changes the derived one and breaks reading copies serialized before the change.
 */
public class EnvelopesBean implements Serializable {
    private String APPTOKEN;
    private DataEntity data;
    /**
     * Reads 0 when never set, because it is a primitive int.
     */
    private int errCode;
    private String errMsg;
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

    public class DataEntity implements Serializable {
        /**
         * Set independently of the list, so usedMoney and money can disagree with the sum of the
         * entries' money values; nothing here keeps them consistent.
         */
        private String usedMoney;
        private String money;
        /**
         * Null until setList is called; setList keeps the caller's list and getList returns that
         * same list, so adding or removing through either reference changes what this bean holds.
         * Serializing it needs a Serializable list implementation as well as Serializable entries.
         */
        private List<ListEntity> list;
        public void setUsedMoney(String usedMoney) {
            this.usedMoney = usedMoney;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public void setList(List<ListEntity> list) {
            this.list = list;
        }
        public String getUsedMoney() {
            return usedMoney;
        }
        public String getMoney() {
            return money;
        }
        public List<ListEntity> getList() {
            return list;
        }
        /**
         * Inner class of DataEntity, so each entry keeps a reference to its DataEntity, and
         * serializing a single entry also writes that DataEntity, its whole list and the outer
         * bean.
         */
        public class ListEntity implements Serializable {
            /**
             * Every field, including ids, times and money, is a String, so no format or range is
             * enforced; any date or number handling has to parse these values and allow for null.
             */
            private String ordernum;
            private String expire_time;
            private String update_time;
            private String noticetime;
            /**
             * expire_time, expire_time_readable and expire_time_app are three independent fields;
             * setting one does not update the others.
             */
            private String expire_time_readable;
            private String expire_time_app;
            private String id;
            /**
             * deal_invest_id and used_deal_invest_id are separate values with no link enforced
             * between them.
             */
            private String deal_invest_id;
            private String money;
            private String use_str;
            private String type;
            private String uid;
            private String v;
            private String status;
            private String sendby_admin_username;
            private String reason;
            private String used_deal_invest_id;
            private String create_time;
            private String used_time;
            private String deal_str;
            /**
             * Setters and getters are listed in different orders but map one to one onto the
             * twenty fields; each setter only assigns and each getter only returns.
             */
            public void setDeal_str(String deal_str) {
                this.deal_str=deal_str;
            }
            public void setUid(String uid) {
                this.uid=uid;
            }
            public void setNoticetime(String noticetime) {
                this.noticetime=noticetime;
            }
            public void setStatus(String status) {
                this.status=status;
            }
            public void setReason(String reason) {
                this.reason=reason;
            }
            public void setUse_str(String use_str) {
                this.use_str=use_str;
            }
            public void setOrdernum(String ordernum) {
                this.ordernum=ordernum;
            }
            public void setUsed_time(String used_time) {
                this.used_time=used_time;
            }
            public void setDeal_invest_id(String deal_invest_id) {
                this.deal_invest_id=deal_invest_id;
            }
            public void setExpire_time(String expire_time) {
                this.expire_time=expire_time;
            }
            public void setSendby_admin_username(String sendby_admin_username) {
                this.sendby_admin_username=sendby_admin_username;
            }
            public void setType(String type) {
                this.type=type;
            }
            public void setExpire_time_readable(String expire_time_readable) {
                this.expire_time_readable=expire_time_readable;
            }
            public void setId(String id) {
                this.id=id;
            }
            public void setV(String v) {
                this.v=v;
            }
            public void setUpdate_time(String update_time) {
                this.update_time=update_time;
            }
            public void setExpire_time_app(String expire_time_app) {
                this.expire_time_app=expire_time_app;
            }
            public void setMoney(String money) {
                this.money=money;
            }
            public void setCreate_time(String create_time) {
                this.create_time=create_time;
            }
            public void setUsed_deal_invest_id(String used_deal_invest_id) {
                this.used_deal_invest_id=used_deal_invest_id;
            }

            /**
             * Getters return the stored references directly, so an unset field comes back as null.
             */
            public String getDeal_str() {
                return deal_str;
            }

            public String getUid() {
                return uid;
            }

            public String getNoticetime() {
                return noticetime;
            }

            public String getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }

            public String getUse_str() {
                return use_str;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public String getUsed_time() {
                return used_time;
            }

            public String getDeal_invest_id() {
                return deal_invest_id;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getSendby_admin_username() {
                return sendby_admin_username;
            }

            public String getType() {
                return type;
            }

            public String getExpire_time_readable() {
                return expire_time_readable;
            }

            public String getId() {
                return id;
            }

            public String getV() {
                return v;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getExpire_time_app() {
                return expire_time_app;
            }

            public String getMoney() {
                return money;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUsed_deal_invest_id() {
                return used_deal_invest_id;
            }
        }
    }
}
