/*
 * Holds an int message fixed at construction. UPDATE is 1 and UPDATEDLAY is 2, but any int is
 * stored unchecked.
 */
package com.dorderex.eventbus;

//刷新加薪堂相关
public class EventUpdateJxt {

    private int mMsg;

    public EventUpdateJxt(int msg) {
        mMsg = msg;
    }

    public static final int UPDATE = 1;
    public static final int UPDATEDLAY = 2;

    public int getMsg() {
        return mMsg;
    }

}
