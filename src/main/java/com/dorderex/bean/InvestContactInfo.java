/*
 * Public-field holder pairing a text error code with an inner Data of three strings.
 */
package com.dorderex.bean;

public class InvestContactInfo {
    public String errCode;
    public Data data;

    public class Data {
        public String msg_title;
        public String msg_content;

        public String id;
    }
}
