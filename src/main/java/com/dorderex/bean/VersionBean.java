/*
 * Holds a response with a token, an error message, an int error code and one DataEntity. The
 * DataEntity carries one Android record and one iOS record, each made of version, forceVersion,
 * url and content strings. Every method is a plain field read or write with no parsing or checks.
 * Any comparison of the version strings, or use of forceVersion, is left entirely to callers.
 */
package com.dorderex.bean;

import java.io.Serializable;

public class VersionBean implements Serializable{

    private String APPTOKEN;
    private String errMsg;
    private DataEntity data;
    /**
     * errCode is a primitive int, so an unset code reads as 0.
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
     * DataEntity is a non-static inner class, and its two entity classes are nested inner classes
     * in turn. An AndroidEntity therefore needs a DataEntity instance to be created, and that
     * DataEntity needs a VersionBean.
     */
    public class DataEntity {

        private AndroidEntity android;
        /**
         * The field is named iOS, but its accessors are setIOS and getIOS, so any reader keyed on
         * accessor names sees the IOS spelling.
         */
        private IOSEntity iOS;

        public void setAndroid(AndroidEntity android) {
            this.android = android;
        }

        public void setIOS(IOSEntity iOS) {
            this.iOS = iOS;
        }

        public AndroidEntity getAndroid() {
            return android;
        }

        public IOSEntity getIOS() {
            return iOS;
        }

        /**
         * AndroidEntity and IOSEntity have identical fields but are separate types, so code cannot
         * pass one where the other is expected. A change to one shape usually has to be repeated
         * in the other.
         */
        public class AndroidEntity {

            /**
             * version and forceVersion are kept as text, so ordering them (for example "1.10"
             * against "1.9") depends on how callers compare them.
             */
            private String version;
            private String forceVersion;
            private String url;
            private String content;

            public void setVersion(String version) {
                this.version = version;
            }

            public void setForceVersion(String forceVersion) {
                this.forceVersion = forceVersion;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getVersion() {
                return version;
            }

            public String getForceVersion() {
                return forceVersion;
            }

            public String getUrl() {
                return url;
            }

            public String getContent() {
                return content;
            }
        }

        public class IOSEntity {

            private String version;
            private String forceVersion;
            private String url;
            private String content;

            public void setVersion(String version) {
                this.version = version;
            }

            public void setForceVersion(String forceVersion) {
                this.forceVersion = forceVersion;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getVersion() {
                return version;
            }

            public String getForceVersion() {
                return forceVersion;
            }

            public String getUrl() {
                return url;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
