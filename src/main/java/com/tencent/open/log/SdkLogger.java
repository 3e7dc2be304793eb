/*
 * Process-wide logger whose single, lazily created instance sends messages to e.a and, when
 * d.a.a(c.b, level) passes, to a delegate wrapped around one shared b object built at class load.
 * The first write after an instance is created, given a non-empty package name, first logs that
 * name with the SDK version at level 32 to both outputs. release closes the delegate and clears
 * the instance, so the next static call builds a fresh one.
 */
package com.tencent.open.log;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.open.log.a;
import com.tencent.open.log.b;
import com.tencent.open.log.c;
import com.tencent.open.log.d;
import com.tencent.open.log.e;
import com.tencent.open.utils.Global;

import java.io.File;

public class SdkLogger {

	/**
	 * 唯一实例对象
	 */
	public static SdkLogger sInstance = null;
	
	private static boolean sNewlyCreated;
	
	/**
	 * 文件Logger
	 */
	protected static final b sCacheFile ;
	
	static {
		// Runs once at class load, so the directory picked by getLogFile stays fixed even across
		// release and re-creation of the instance.
		int maxFileSize = c.m;
		long rotateInterval = c.n;
		File file = getLogFile();
		sCacheFile = new b(file, maxFileSize, c.g,
				c.h, c.c, c.i, 10,
				c.e, rotateInterval);
	}
	
	/**
	 * 实际写Log的对象
	 */
	protected a mDelegate;
	/**
	 * 获取SDKLogger的实例对象
	 * 
	 * @return SdkLogger的唯一实例对象
	 */
	public static SdkLogger getInstance() {
		// Double-checked creation; sNewlyCreated tells the next write to emit the header line
		// first.
		if (sInstance == null) {
			synchronized (SdkLogger.class) {
				if (sInstance == null) {
					sInstance = new SdkLogger();
					sNewlyCreated = true;
				}
			}
		}

		return sInstance;
	}

	/**
	 * 私有构造方法
	 */
	private SdkLogger() {
		mDelegate = new a(sCacheFile);
	}

	protected void write(int level, String tag, String msg, Throwable tr) {
		// 每次程序的log开始，记录一下packagename和sdk信息
		if (sNewlyCreated) {
			String packageName = Global.getPackageName();
			if (!TextUtils.isEmpty(packageName)) {
				String packageNameInfo = packageName
						+ " SDK_VERSION:2.9.4";
				// With no delegate the method returns before logging anything, and sNewlyCreated
				// stays true.
				if (mDelegate == null)
					return;
				
				e.a.log(32, Thread.currentThread(), System.currentTimeMillis(), 
						"openSDK_LOG", packageNameInfo, null);
				mDelegate.log(32, Thread.currentThread(), System.currentTimeMillis(), 
						"openSDK_LOG", packageNameInfo, null);

				// Cleared only after a non-empty package name was logged, so an empty name makes
				// every later write try again.
				sNewlyCreated = false;
			}
		}
			
		e.a.log(level, Thread.currentThread(), System.currentTimeMillis(),  
				tag, msg, tr);
		
		// File output is gated by c.b on its own, while e.a above gets every message that reaches
		// this point.
		if (d.a.a(c.b, level)) {
			if (mDelegate == null)
				return;
			
			mDelegate.log(level, Thread.currentThread(), System.currentTimeMillis(), 
					tag, msg, tr);
		}
	}

	public static final void verbose(String tag, String log) {
		getInstance().write(1, tag, log, null);
	}

	public static final void debug(String tag, String log) {
		getInstance().write(2, tag, log, null);
	}
	
	public static final void debugWithThrowable(String tag, String log, Throwable tr) {
		getInstance().write(2, tag, log, tr);
	}

	public static final void info(String tag, String log) {
		getInstance().write(4, tag, log, null);
	}

	public static final void warn(String tag, String log) {
		getInstance().write(8, tag, log, null);
	}

	public static final void error(String tag, String log) {
		getInstance().write(16, tag, log, null);
	}
	
	public static final void errorWithThrowable(String tag, String log, Throwable tr) {
		getInstance().write(16, tag, log, tr);
	}

	/**
	 * 释放Logger
	 */
	public static void release() {
		synchronized (SdkLogger.class) {
			// getInstance creates an instance if none exists, which is then closed at once.
			getInstance().close();

			if (sInstance != null) {
				sInstance = null;
			}
		}
	}

	/**
	 * 存储信息超过配置阈值时写入外部存储，否则写入应用私有目录
	 */
	protected static File getLogFile() {
		String logDirName = c.d;

		d.c info = d.b.b();
		
		// External storage is used only when d.b.b() returns info whose c() exceeds c.f; otherwise
		// the app's files directory.
		boolean toSD = info != null 
				&& info.c() > c.f ? true : false;

		File file = toSD 
				? new File(Environment.getExternalStorageDirectory(), logDirName)
				: new File(Global.getFilesDir(), logDirName);

		return file;
	}

	/**
	 * 关闭Logger
	 */
	protected void close() {
		if (mDelegate != null) {
			// Calls a() then b() on the delegate and drops it, so later writes on this instance
			// stop at the null checks.
			mDelegate.a();
			mDelegate.b();
			mDelegate = null;
		}
	}

}
