/*
 * Holds an int message fixed at construction. UPDATE is 1 and UPDATEDLAY is 2, but any int is
 * stored unchecked.
 */
package com.dorderex.eventbus;

//新手任务的刷新
public class EventUpdateNewMe {

    private int mMsg;

    public EventUpdateNewMe(int msg) {
        mMsg = msg;
    }

    public static final int UPDATE = 1;
    public static final int UPDATEDLAY = 2;

    public int getMsg() {
        return mMsg;
    }
}
