// Stand-in for the Tencent Open SDK 2.9.4's obfuscated com.tencent.open.log.a (FileTracer: writes log lines to
// files as set by b), which no registry serves. Appends each line to b's file, buffered; flushes every b interval
// and on a(), closes on b().
package com.tencent.open.log;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class a extends BaseLogger {

    private final b config;

    private Writer out;

    private File file;

    private long flushed;

    private boolean quit;

    public a(b config) {
        this.config = config;
    }

    @Override
    protected synchronized void doLog(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        if (quit) {
            return;
        }
        try {
            // Lines are written on the caller's thread into one file per day, and a new file is
            // opened when the date changes. The SDK's tracer instead queues lines for its own
            // named thread and splits files by block size.
            File now = config.file(time);
            if (!now.equals(file)) {
                close();
                now.getParentFile().mkdirs();
                out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(now, true), "UTF-8"), config.bufferSize);
                file = now;
                flushed = time;
            }
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time)) + " " + level
                    + " [" + thread.getName() + "] " + tag + ": " + msg + (tr == null ? "" : "\n" + Log.getStackTraceString(tr))
                    + "\n");
            if (time - flushed >= config.interval) {
                a();
            }
        } catch (IOException e) {
            Log.w(tag, "file log: " + e);
        }
    }

    /** flush */
    public synchronized void a() {
        try {
            if (out != null) {
                out.flush();
            }
            flushed = System.currentTimeMillis();
        } catch (IOException e) {
            Log.w("openSDK_LOG", "file log: " + e);
        }
    }

    /** quit */
    public synchronized void b() {
        close();
        quit = true;
    }

    private void close() {
        a();
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            Log.w("openSDK_LOG", "file log: " + e);
        }
        out = null;
        file = null;
    }
}
