// Stand-in for the telnenor ad SDK's constants, which no registry serves: the log tag.
package com.telnenor.mobile.csdk.umupdate.util;

public class SdkConstants {

    public static final String TAG = "TelnenorSdk";
}
