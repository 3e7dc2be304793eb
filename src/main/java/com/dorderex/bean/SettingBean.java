/*
 * Holds a settings response: a token, an error message, an error code and one DataEntity with five
 * string entries. Each field has a plain getter and setter with no checks. DataEntity is a
 * non-static inner class, so it is created from an existing bean with bean.new DataEntity().
 */
package com.dorderex.bean;

import java.io.Serializable;

public class SettingBean implements Serializable {

    private String APPTOKEN;
    private String errMsg;
    /**
     * Null until setData is called, so getData().getHelp() and the like need a null check first.
     */
    private DataEntity data;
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

    public class DataEntity implements Serializable {

        /**
         * All five entries are independent Strings that stay null until set; none has a default or
         * a format check.
         */
        private String help;
        private String safety;
        private String weixin;
        private String about;
        private String telphone;

        public void setHelp(String help) {
            this.help = help;
        }

        public void setSafety(String safety) {
            this.safety = safety;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public String getHelp() {
            return help;
        }

        public String getSafety() {
            return safety;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getAbout() {
            return about;
        }

        public String getTelphone() {
            return telphone;
        }
    }
}
