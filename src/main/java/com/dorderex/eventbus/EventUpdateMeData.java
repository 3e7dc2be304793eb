/*
 * Holds one private int message, set at construction and read through getMsg.
 */
package com.dorderex.eventbus;

/**
 * 刷新我的页面的数据
 */
public class EventUpdateMeData {

    private int mMsg;

    public EventUpdateMeData(int msg) {
        mMsg = msg;
    }

    public int getMsg() {
        return mMsg;
    }

}
