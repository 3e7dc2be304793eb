/*
 * Static wrappers around android.util.Log, each gated by isLog. Most of them pad the message with
 * dots. Overloads that take an Object use its simple class name as the tag, and the urldecode
 * variants decode the message as UTF-8 before logging.
 */
package com.milevia.volley;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 日志工具类,集合了6类Log方法，调用方便
 */
public class LogUtil {
	/**
	 * Every method checks this switch before writing anything.
	 */
	private static boolean isLog = true;

	/**
	 * 供自定义的类调用该方法，输出日志，标题为该对象的类名。
	 * 
	 * @param self
	 *            当前对象
	 * @param msg
	 *            信息（比较丰富且符合逻辑的名称与信息有利于排查问题）
	 */
	public static void d(Object self, String msg) {
		// The tag comes from self.getClass(), so a null self throws NullPointerException.
		if (isLog)
			Log.d(self.getClass().getSimpleName(), "......... " + msg + " ...........");
	}

	/**
	 * 该方法供于自定义的类调用，以标题为参数，第二个为信息
	 * 
	 * @param tag
	 *            标题
	 * @param msg
	 *            信息
	 */

	public static void d(String tag, String msg) {
		if (isLog)
			Log.d(tag, "...... " + msg + " .......");
	}

    public static void i(String tag, String msg) {
        if (isLog)
            Log.i(tag, "....... " + msg + " .......");
    }
    public static void i(Object self, String msg) {
		if (isLog)
			Log.i(self.getClass().getSimpleName(), "..........." + msg + " ...........");
	}

	public static void i_urldecode(Object self, String msg) {
		if (isLog)
			try {
				Log.i(self.getClass().getSimpleName(), ".......... " + URLDecoder.decode(msg, "UTF-8") + " .........");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				Log.i(self.getClass().getSimpleName(), ".......... " + msg + " .........");
			}
	}

	/**
	 * Logs the message as given, without the dot padding.
	 */
	public static void v(String tag, String msg) {
		if (isLog)
			Log.v(tag, msg);
	}

	public static void e(Object self, String msg) {
		if (isLog)
			Log.e(self.getClass().getSimpleName(), "..........." + msg + " ............");
	}

	public static void e_urldecode(Object self, String msg) {
		// Unlike i_urldecode, a malformed escape here lets IllegalArgumentException propagate to
		// the caller.
		if (isLog)
			try {
				Log.e(self.getClass().getSimpleName(), "............. " + URLDecoder.decode(msg, "UTF-8") + " .............");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	}

	public static void e(String tag, String msg) {
		if (isLog)
			Log.e(tag, ".............. " + msg + " ..............");
	}

	/**
	 * Passes the throwable so Log prints its stack trace; the message is not padded.
	 */
	public static void e(String TAG, String msg, Throwable tr) {
		if (isLog)
			Log.e(TAG, msg, tr);
	}

}
