/*
 * Public-field holder for an error message and code, plus a Data with value and type strings.
 */
package com.dorderex.bean;

public class SxzTipsInfo {

    public String errMsg;
    public int errCode;
    public Data data;

    public class Data {

        public String value;
        public String type;
    }
}
