// Stand-in for the Tencent Open SDK 2.9.4's obfuscated com.tencent.open.log.e (LogcatTracer), which no registry
// serves: writes to logcat.
package com.tencent.open.log;

import android.util.Log;

public class e {

    public static final e a = new e();

    public void log(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        int priority;
        switch (level) {
            case 1: priority = Log.VERBOSE; break;
            case 2: priority = Log.DEBUG; break;
            case 4: priority = Log.INFO; break;
            case 8: priority = Log.WARN; break;
            case 16: priority = Log.ERROR; break;
            default: priority = Log.ASSERT; break;
        }
        Log.println(priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
    }
}
