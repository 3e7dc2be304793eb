/*
 * Holds a ticket list response through public fields with no accessors, so any code can read or
 * overwrite them directly.
 */
package com.dorderex.bean;

import java.io.Serializable;
import java.util.List;

public class ExchangeTicketInfo implements Serializable {
    public int errCode;
    public String errMsg;
    public String APPTOKEN;
    public Data data;
    public  class Data implements Serializable {
        /**
         * Unlike the entries' money, these two totals are ints and read 0 when unset.
         */
        public int money;
        public int usedMoney;
        public List<ExchangeTicketList> list;

        public class ExchangeTicketList implements Serializable {
            public String password;
            public String name;
            public String reason;
            public String ordernum;
            public String uid;
            public String expire_time_readable;
            public String end_time;
            public String id;
            public String description;
            public String code_no;
            public String money;
            public String status;
        }
    }
}
