/*
 * Public-field holder for a token, error message and code, plus a Data with url and img strings.
 */
package com.dorderex.bean;

public class SplashH5Bean {

    public String APPTOKEN;
    public String errMsg;
    public int errCode;
    public Data data;

    public class Data {

        public String url;
        public String img;
    }
}
