// Stand-in for the telnenor ad SDK's LogUtil, which no registry serves: writes to logcat.
package com.telnenor.mobile.csdk.umupdate.util;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
