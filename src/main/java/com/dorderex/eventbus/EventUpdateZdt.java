/*
 * Holds one private int message, set once and read through getMsg.
 */
package com.dorderex.eventbus;

/**
 * 用来更新增定投推荐，充值其他---------增投计划的刷新
 */
public class EventUpdateZdt {

    private int mMsg;

    public EventUpdateZdt(int msg) {
        mMsg = msg;
    }

    public int getMsg() {
        return mMsg;
    }
}
