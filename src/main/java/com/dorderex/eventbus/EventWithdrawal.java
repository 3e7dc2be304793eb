/*
 * The Boolean argument is unboxed into a primitive field, so passing null throws
 * NullPointerException.
 */
package com.dorderex.eventbus;

public class EventWithdrawal {

    public boolean withdrawal;

    public EventWithdrawal(Boolean withdrawal) {
        this.withdrawal = withdrawal;
    }

}
