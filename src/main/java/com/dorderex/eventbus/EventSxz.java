/*
 * Holds a public int msg; the no-argument constructor leaves it at 0.
 */
package com.dorderex.eventbus;

//速息宝
public class EventSxz {
    public EventSxz(int msg) {
        this.msg = msg;
    }

    public EventSxz() {
    }

    public int msg;
}
