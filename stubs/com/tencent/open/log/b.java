// Stand-in for the Tencent Open SDK 2.9.4's obfuscated com.tencent.open.log.b (FileTracerConfig: log dir, block
// size/count, buffer, thread name, flush interval, priority, suffix, keep period), which no registry serves.
// Keeps what the file tracer a uses: the folder, the suffix, the buffer size and the flush interval.
package com.tencent.open.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b {

    final int bufferSize;

    final long interval;

    private final File rootDir;

    private final String fileExt;

    public b(File rootDir, int maxBlockSize, int maxBlockCount, int bufferSize, String threadName, long interval,
            int priority, String fileExt, long keepPeriod) {
        this.rootDir = rootDir;
        this.bufferSize = bufferSize;
        this.interval = interval;
        this.fileExt = fileExt;
    }

    /** the log file for a line logged at time: one a day in the folder */
    File file(long time) {
        return new File(rootDir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time)) + fileExt);
    }
}
