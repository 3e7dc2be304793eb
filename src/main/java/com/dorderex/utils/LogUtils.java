/*
 * Thin static wrappers that pass error, debug and info messages with their tag to the LogUtil
 * logger.
 */
package com.dorderex.utils;

import com.milevia.volley.LogUtil;

/**
 * 日志工具类（新版本用），输出交给 com.milevia.volley.LogUtil
 */
public class LogUtils {

	public static void e(String tag, String msg) {
		LogUtil.e(tag, msg);
	}

	public static void d(String tag, String msg) {
		LogUtil.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		LogUtil.i(tag, msg);
	}
}
