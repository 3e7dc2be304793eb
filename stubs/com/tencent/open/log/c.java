// Stand-in for the Tencent Open SDK 2.9.4's obfuscated com.tencent.open.log.c (log settings), which no registry
// serves. Levels are bit flags: 1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 assert.
package com.tencent.open.log;

public class c {

    /** levels for logcat */
    public static int a = 62;

    /** levels written to the file (info and above) */
    public static int b = 60;

    /** tracer thread name */
    public static String c = "OpenSDK.Client.File.Tracer";

    /** log dir */
    public static String d = "Tencent/msflogs/com/tencent/mobileqq/";

    /** log file suffix */
    public static String e = ".log";

    /** free space needed to log to external storage (8 MB) */
    public static long f = 8 * 1024 * 1024;

    /** block count */
    public static int g = 10;

    /** buffer size */
    public static int h = 8 * 1024;

    /** flush interval (ms) */
    public static long i = 10000;

    /** block size */
    public static int m = 256 * 1024;

    /** keep period (ms) */
    public static long n = 7L * 24 * 60 * 60 * 1000;
}
