// Stand-in for the Tencent Open SDK 2.9.4's obfuscated com.tencent.open.log.a (FileTracer: writes log lines to
// files as set by b), which no registry serves. Writes nothing.
package com.tencent.open.log;

public class a {

    public a(b config) {
    }

    public void log(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
    }

    /** flush */
    public void a() {
    }

    /** quit */
    public void b() {
    }
}
