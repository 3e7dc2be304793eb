/*
 * Holds an int message fixed at construction. UPDATE is 1 and UPDATEDLAY is 2, and other ints are
 * accepted.
 */
package com.dorderex.eventbus;

public class EventUpdateMe {

    private int mMsg;

    public EventUpdateMe(int msg) {
        mMsg = msg;
    }

    public static final int UPDATE = 1;
    public static final int UPDATEDLAY = 2;

    public int getMsg() {
        return mMsg;
    }

}
