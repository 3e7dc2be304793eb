/*
 * Writes debug, info and error lines through SdkLogger and releases it. It then reads the single
 * log file back to check each line's layout and that the debug line was left out.
 */
package com.tencent.open.log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Tencent SDK's file log: with no roomy external storage its lines go under the app's files folder. */
@RunWith(RobolectricTestRunner.class)
public class SdkLoggerTest {

    @Test
    public void infoAndAboveReachTheLogFileAfterThePackageLine() throws Exception {
        SdkLogger.debug("openSDK_LOG.Test", "debug line");
        SdkLogger.info("openSDK_LOG.Test", "info line");
        SdkLogger.errorWithThrowable("openSDK_LOG.Test", "error line", new IllegalStateException("broken"));
        // The logger is released before the file is read, so the lines written above are expected
        // in it.
        SdkLogger.release();
        // The files folder's subfolder named by c.d must hold exactly one file.
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), c.d).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".log"));
        String[] lines = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).split("\n");
        // Each line ends with a level number, the thread name in brackets, the tag and the
        // message; the file opens with a line carrying the app's package and SDK version.
        assertTrue(lines[0], lines[0].endsWith(" 32 [" + Thread.currentThread().getName() + "] openSDK_LOG: com.dorderex SDK_VERSION:2.9.4"));
        assertTrue(lines[1], lines[1].endsWith(" 4 [" + Thread.currentThread().getName() + "] openSDK_LOG.Test: info line"));
        assertTrue(lines[2], lines[2].endsWith(" 16 [" + Thread.currentThread().getName() + "] openSDK_LOG.Test: error line"));
        // The throwable's toString follows on its own line after the error line.
        assertEquals("java.lang.IllegalStateException: broken", lines[3]);
        assertFalse(String.join("\n", lines).contains("debug line"));
    }
}
