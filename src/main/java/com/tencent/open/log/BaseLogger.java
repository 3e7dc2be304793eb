/*
 * Abstract logger that holds a level, an on/off switch and a formatter, and passes each log call
 * on to the subclass's doLog only when enabled and the check d.a.a on the stored and given levels
 * passes.
 */
package com.tencent.open.log;

import com.tencent.open.log.c;
import com.tencent.open.log.d;
import com.tencent.open.log.h;

public abstract class BaseLogger {
	
	/**
	 * Log等级
	 */
	private volatile int mLevel = c.a;
	/**
	 * 是否启用log
	 */
	private volatile boolean mEnabled = true;
	/**
	 * 日志格式化
	 */
	private h mFormatter = h.a;

	/**
	 * 构造方法
	 * @param level
	 * @param enabled
	 * @param format
	 */
	public BaseLogger(int level, boolean enabled,
			h format) {
		setLevel(level);
		setEnabled(enabled);
		setFormatter(format);
	}
	
	public BaseLogger() {
		this(c.a, true, h.a);
	}

	public void log(int level, Thread current, long t, String tag, String str,
			Throwable tr) {
		// Both fields read here are volatile, so a setLevel or setEnabled from another thread is
		// seen by the next call without locking.
		if (isEnabled() && d.a.a(mLevel, level)) {
			doLog(level, current, t, tag, str, tr);
		}
	}
	
	/**
	 * Subclasses write the entry here; it is reached only through log, after both checks.
	 */
	protected abstract void doLog(int level, Thread t, long c, String tag, String str, Throwable tr);

	/**
	 * 设置Log等级
	 * @param level
	 */
	public void setLevel(int level) {
		mLevel = level;
	}

	/**
	 * 判断log是否是可用
	 * @return true:log是可用的
	 */
	public boolean isEnabled() {
		return mEnabled;
	}

	/**
	 * 设置Logger是否可用
	 * @param enabled:Logger是否可用
	 */
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	/**
	 * 获取Log格式化对象
	 * @return 获取Log格式转化对象
	 */
	public h getFormatter() {
		return mFormatter;
	}

	/**
	 * 设置Log格式化对象
	 * @param format:log格式化对象
	 */
	public void setFormatter(h format) {
		mFormatter = format;
	}

}
