// Stand-in for the Tencent Open SDK 2.9.4's obfuscated com.tencent.open.log.h (log line formatter), which no
// registry serves: only its default instance is used.
package com.tencent.open.log;

public class h {

    public static final h a = new h();
}
