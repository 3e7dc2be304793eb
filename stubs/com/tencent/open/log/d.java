// Stand-in for the Tencent Open SDK 2.9.4's obfuscated com.tencent.open.log.d (log helpers), which no registry
// serves: a level test (a.a) and the free space of external storage (b.b, c.c).
package com.tencent.open.log;

import android.os.Environment;

public class d {

    public static class a {

        /** whether level is among the flags of mask */
        public static boolean a(int mask, int level) {
            return (mask & level) == level;
        }
    }

    public static class b {

        /** external storage, or null when it is not mounted */
        public static c b() {
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return null;
            }
            return new c(Environment.getExternalStorageDirectory().getUsableSpace());
        }
    }

    public static class c {

        private final long free;

        c(long free) {
            this.free = free;
        }

        /** free bytes */
        public long c() {
            return free;
        }
    }
}
