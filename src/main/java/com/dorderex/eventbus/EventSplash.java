/*
 * Holds a private int message, read through getMsg; UPDATE defines the value 1.
 */
package com.dorderex.eventbus;

public class EventSplash {

    private int mMsg;

    public EventSplash(int msg) {
        mMsg = msg;
    }

    public static final int UPDATE = 1;

    public int getMsg() {
        return mMsg;
    }
}
