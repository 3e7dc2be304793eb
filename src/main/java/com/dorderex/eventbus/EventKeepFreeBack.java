/*
 * Carries one public, mutable int type, set by its only constructor.
 */
package com.dorderex.eventbus;

public class EventKeepFreeBack {
    public int type;

    public EventKeepFreeBack(int type) {
        this.type = type;
    }
}
