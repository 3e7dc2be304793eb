/*
 * Holds one public int type, copied from the constructor argument.
 */
package com.dorderex.eventbus;

/**
 * 页面刷新
 */
public class EventPageChange {

    public int type;

    public EventPageChange(int mType) {
        this.type = mType;
    }

}
