/*
 * Holds a status fixed at construction. LOGING is 1 and OUT is 2, but any int is stored unchecked.
 */
package com.dorderex.eventbus;

public class LoginAndOut {
    public static final int LOGING = 1;
    public static final int OUT = 2;
    private int status;

    public LoginAndOut(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
