// Stand-in for the Tencent Open SDK 2.9.4's obfuscated com.tencent.open.log.b (FileTracerConfig: log dir, block
// size/count, buffer, thread name, flush interval, priority, suffix, keep period), which no registry serves.
package com.tencent.open.log;

import java.io.File;

public class b {

    public b(File rootDir, int maxBlockSize, int maxBlockCount, int bufferSize, String threadName, long interval,
            int priority, String fileExt, long keepPeriod) {
    }
}
