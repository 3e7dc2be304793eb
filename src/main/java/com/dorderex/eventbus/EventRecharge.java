/*
 * Wraps one public int, rechareg, assigned by its only constructor.
 */
package com.dorderex.eventbus;

public class EventRecharge {

    public int rechareg;

    public EventRecharge(int rechareg) {
        this.rechareg = rechareg;
    }

}
