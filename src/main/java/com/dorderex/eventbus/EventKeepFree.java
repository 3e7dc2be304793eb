/*
 * Carries one public, mutable int type, set by its only constructor.
 */
package com.dorderex.eventbus;

public class EventKeepFree {
    public int type;

    public EventKeepFree(int type) {
        this.type = type;
    }
}
