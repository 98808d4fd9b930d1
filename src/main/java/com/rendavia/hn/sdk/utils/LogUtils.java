/*
 * Wraps android.util.Log behind a lazily created shared instance. Every level method writes under
 * one fixed tag with a prefixed message, and only while the static DEBUG_MODES flag is true, which
 * it is not by default.
 */
package com.rendavia.hn.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

	public static String customTagPrefix = "Code";
	/**
	 * Public and static, so setting it anywhere turns output on or off for all callers at once.
	 */
	public static boolean DEBUG_MODES = false;

	public LogUtils() {
	}

	public static final String TAGTEST = " HNMG_Test ";
	private final boolean debugFlag = false;
	private final String TAG = "HNMG";
	private final String TAGMSG = " HNMG ";
	public static LogUtils instance = null;

	public static LogUtils getInstance() {
		if (instance == null) {
			instance = new LogUtils();
		}
		return instance;
	}

	public boolean isOpenLog() {
		return DEBUG_MODES;
	}

	public void d(String message) {
		if (isOpenLog()) {
			Log.d(TAG, TAGMSG + message);
		}
	}

	public void i(String message) {
		if (isOpenLog()) {
			Log.i(TAG, TAGMSG + message);
		}
	}

	public void v(String message) {
		if (isOpenLog()) {
			Log.v(TAG, TAGMSG + message);
		}
	}

	public void w(String message) {
		if (isOpenLog()) {
			Log.w(TAG, TAGMSG + message);
		}
	}

	public void e(String message) {
		if (isOpenLog()) {
			Log.e(TAG, TAGMSG + message);
		}
	}

	public void setTestString(int index, String message) {

	}

	private static String generateTag(StackTraceElement caller) {
		String tag = "%s.%s(Line:%d)";
		String callerClazzName = caller.getClassName();
		callerClazzName = callerClazzName.substring(callerClazzName
				.lastIndexOf(".") + 1);
		tag = String.format(tag, callerClazzName, caller.getMethodName(),
				caller.getLineNumber());
		tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":"
				+ tag;
		return tag;
	}

	private static StackTraceElement getCallerStackTraceElement() {
		return Thread.currentThread().getStackTrace()[4];
	}

}
