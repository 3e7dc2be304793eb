/*
 * The Boolean argument is unboxed into a primitive field, so passing null throws
 * NullPointerException.
 */
package com.dorderex.eventbus;

/**
 * 设置交易密码
 */
public class EventSetPwd {

    public boolean setPwdSuccess;

    public EventSetPwd(Boolean setPwdSuccess) {
        this.setPwdSuccess = setPwdSuccess;
    }

}
