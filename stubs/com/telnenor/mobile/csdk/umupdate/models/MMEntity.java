// Stand-in for the telnenor ad SDK's MMEntity (ad request/slot data), which no registry serves.
package com.telnenor.mobile.csdk.umupdate.models;

public class MMEntity implements Cloneable {

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
