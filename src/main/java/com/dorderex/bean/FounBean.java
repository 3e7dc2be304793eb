/*
 * Holds a response with two separate status pairs, code with msg and errCode with errMsg, beside
 * one DataEntity of two aggregate amounts and a list of entries. Values move only through setters
 * and getters with no checks or conversions, so unset ints read 0 and unset references read null.
 * The nested types are non-static inner classes bound to their enclosing instances, and all are
 * Serializable, so serializing an entry writes its DataEntity and the outer bean as well.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

public class FounBean implements Serializable {
    /**
     * code and msg are independent of errCode and errMsg: setting one pair leaves the other
     * untouched, and both ints default to 0, so reading the unset pair gives 0 rather than an
     * error.
     */
    private int code;
    private String msg;
    private DataEntity data;
    private int errCode;
    private String errMsg;
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    public void setData(DataEntity data) {
        this.data = data;
    }
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setMsg(String msg) {
        this.msg = msg;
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
    public int getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }

    public class DataEntity implements Serializable {
        /**
         * Both amounts are stored apart from the list and are never derived from it.
         */
        private String usedMoney;
        private String money;
        /**
         * setList and getList pass the same list reference through without copying; null until
         * setList is called.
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
         * Sixteen string fields: ten are declared here and lx_day, ordernum, expire_time,
         * deal_type, type and description at the end of the class, which Java allows because a
         * field's position does not limit its use in methods.
         */
        public class ListEntity implements Serializable {
            private String v;
            private String reason;
            private String uid;
            private String use_str;
            private String status;
            private String id;
            private String expire_time_readable;
            private String money;
            /**
             * type_str and type are separate fields; setting one does not change the other.
             */
            private String type_str;
            private String deal_str;

            public void setDeal_str(String deal_str) {
                this.deal_str=deal_str;
            }
            public void setUid(String uid) {
                this.uid=uid;
            }
            public void setLx_day(String lx_day) {
                this.lx_day=lx_day;
            }
            public void setStatus(String status) {
                this.status=status;
            }
            public void setReason(String reason) {
                this.reason=reason;
            }
            public void setOrdernum(String ordernum) {
                this.ordernum=ordernum;
            }
            public void setUse_str(String use_str) {
                this.use_str=use_str;
            }
            public void setType_str(String type_str) {
                this.type_str=type_str;
            }
            /**
             * The one-line setters work like the multi-line ones: plain assignment with no
             * validation or trimming.
             */
            public void setExpire_time(String expire_time) {this.expire_time=expire_time;}
            public void setDeal_type(String deal_type) {this.deal_type=deal_type;}
            public void setType(String type) {this.type=type;}
            public void setExpire_time_readable(String expire_time_readable) {
                this.expire_time_readable=expire_time_readable;
            }
            public void setId(String id) {this.id=id;}
            public void setV(String v) {this.v=v;}
            public void setDescription(String description) {
                this.description=description;
            }
            public void setMoney(String money) {this.money=money;}



            public String getDeal_str() {
                return deal_str;
            }

            public String getUid() {
                return uid;
            }

            public String getLx_day() {
                return lx_day;
            }

            public String getStatus() {
                return status;
            }

            public String getReason() {
                return reason;
            }

            public String getOrdernum() {
                return ordernum;
            }

            public String getUse_str() {
                return use_str;
            }

            public String getType_str() {
                return type_str;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getDeal_type() {
                return deal_type;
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

            public String getDescription() {
                return description;
            }

            public String getMoney() {
                return money;
            }
            /**
             * Declared after the accessors that use them; with no initializers, they start as null
             * like the fields above.
             */
            private String lx_day;
            private String ordernum;
            private String expire_time;
            private String deal_type;
            private String type;
            private String description;
        }
    }
}
