/*
 * Implements Logger by passing each call straight to android.util.Log at the matching level. The
 * plain-message methods send the text as given. The format-and-args methods first run it through
 * LogUtil.format, which fills in the arguments and adds the thread id and the calling class and
 * method as a prefix.
 */
package com.solvonia.frame.log;

public class AndroidLogger implements Logger {

	public AndroidLogger() {
	}

	/**
	 * There is nothing to set up here, but LogUtil.register still calls this once before storing
	 * the logger.
	 */
	@Override
	public void init() {
	}

	@Override
	public void debug(String tag, String message) {
		android.util.Log.d(tag, message);
	}

	@Override
	public void verbose(String tag, String format, Object... args) {
		// If LogUtil.format catches an exception it returns an empty string, so an empty line is
		// logged and the call does not throw.
		android.util.Log.v(tag, LogUtil.format(format, args));
	}

	@Override
	public void error(String tag, String message) {
		android.util.Log.e(tag, message);
	}

	@Override
	public void warn(String tag, String format, Object... args) {
		android.util.Log.w(tag, LogUtil.format(format, args));
	}

	@Override
	public void info(String tag, String message) {
		android.util.Log.i(tag, message);
	}

	@Override
	public void debug(String tag, String format, Object... args) {
		android.util.Log.d(tag, LogUtil.format(format, args));
	}

	@Override
	public void verbose(String tag, String message) {
		android.util.Log.v(tag, message);
	}

	@Override
	public void error(String tag, String format, Object... args) {
		android.util.Log.e(tag, LogUtil.format(format, args));
	}

	@Override
	public void warn(String tag, String message) {
		android.util.Log.w(tag, message);
	}

	@Override
	public void info(String tag, String format, Object... args) {
		android.util.Log.i(tag, LogUtil.format(format, args));
	}
}
