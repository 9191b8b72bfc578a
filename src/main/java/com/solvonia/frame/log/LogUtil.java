/*
 * Sends log calls to every registered Logger, keyed by implementation class name, and builds
 * formatted messages that carry the caller's thread id, class and method. The static enabled flag
 * starts false, so nothing reaches any logger until a caller sets it to true; register may come
 * before or after that. Plain-message calls go through dispatch and deliver to the loggers'
 * message methods unchanged. Info with arguments goes through dispatchFormatted and
 * deliverFormatted to the loggers' format methods, which call back into format.
 */
package com.solvonia.frame.log;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class LogUtil {
	/**
	 * Holds one logger per implementation class; HashMap iteration order decides which logger
	 * receives a message first.
	 */
	private static HashMap<String, Logger> loggers = new HashMap<String, Logger>();
	public static boolean enabled = false;

	/**
	 * Returns "[threadId] Class.method: text", where text is format with args applied in
	 * Locale.US, or an empty string if anything inside throws. When args is null the format string
	 * is kept as it is.
	 */
	public static String format(String format, Object... args) {
		String message = "";

		Throwable t;

		try {
			if (args != null) {
				format = String.format(Locale.US, format, args);
			}

			// A fresh Throwable records the current call stack, which is read only to find the
			// caller.
			t = new Throwable();
			t.fillInStackTrace();

			StackTraceElement[] ste = t.getStackTrace();

			String caller = "<unknown>";

			// start past this method and the logger that called it, then skip frames of this class
			for (int c = 2; c < ste.length; c++) {
				// Frame 0 is this method and frame 1 is the Logger method. When the logger was
				// reached through deliverFormatted, the LogUtil frames after it are skipped too,
				// so the first other class is the code that called LogUtil.info.
				if (!ste[c].getClassName().equals(LogUtil.class.getName())) {
					String classname = ste[c].getClassName();
					int s = classname.lastIndexOf('.') + 1;   // A.B.C class name to C
					String anonname = classname.substring(s);
					s = anonname.lastIndexOf('$') + 1;      // $ separates nested classes
					anonname = anonname.substring(s);

					String method = ste[c].getMethodName();
					caller = anonname + "." + method;
					break;
				}
			}

			// Example: thread 12 calling from "com.example.Screen$Inner" in onClick with text
			// "done" gives "[12] Inner.onClick: done".
			message = String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), caller, format);

		} catch (Exception ex) {
			// A bad format or argument lands here; message is still empty, so the empty string is
			// returned.
			ex.printStackTrace();
		}

		return message;
	}

	/**
	 * Sends an already-built message to each registered non-null logger at the given priority, and
	 * re-checks enabled so a direct call is also guarded.
	 */
	private static void dispatch(int priority, String tag, String message) {
		if (enabled == true) {
			Iterator<Map.Entry<String, Logger>> it = loggers.entrySet().iterator();
			Logger l;
			while (it.hasNext()) {
				Map.Entry<String, Logger> pairs = it.next();
				l = pairs.getValue();
				if (l != null) {
					deliver(l, priority, tag, message);
				}
			}
		}
	}

	/**
	 * Works like dispatch, but passes the raw format string and arguments, so each logger does the
	 * formatting itself.
	 */
	private static void dispatchFormatted(int priority, String tag, String format, Object... args) {
		if (enabled == true) {
			Iterator<Map.Entry<String, Logger>> it = loggers.entrySet().iterator();
			Logger l;
			while (it.hasNext()) {
				Map.Entry<String, Logger> pairs = it.next();
				l = pairs.getValue();
				if (l != null) {
					deliverFormatted(l, priority, tag, format, args);
				}
			}
		}
	}

	/**
	 * A second instance of an already registered class is ignored, and its init is not called.
	 * init runs before the logger is stored, so an exception from init leaves it unregistered. l
	 * must not be null.
	 */
	public static void register(Logger l) {
		String key = l.getClass().getName();
		if (!loggers.containsKey(key)) {
			l.init();
			loggers.put(key, l);
		}
	}

	/**
	 * Maps an android.util.Log priority to the matching Logger method; any other value, such as
	 * Log.ASSERT, is dropped without delivery.
	 */
	private static void deliver(Logger l, int priority, String tag, String message) {
		switch (priority) {
			case Log.VERBOSE:
				l.verbose(tag, message);
				break;
			case Log.DEBUG:
				l.debug(tag, message);
				break;
			case Log.INFO:
				l.info(tag, message);
				break;
			case Log.WARN:
				l.warn(tag, message);
				break;
			case Log.ERROR:
				l.error(tag, message);
				break;
		}
	}

	private static void deliverFormatted(Logger l, int priority, String tag, String format, Object... args) {
		switch (priority) {
			case Log.VERBOSE:
				l.verbose(tag, format, args);
				break;
			case Log.DEBUG:
				l.debug(tag, format, args);
				break;
			case Log.INFO:
				l.info(tag, format, args);
				break;
			case Log.WARN:
				l.warn(tag, format, args);
				break;
			case Log.ERROR:
				l.error(tag, format, args);
				break;
		}
	}

	/**
	 * Sends message as given, without the thread and caller prefix that the formatted info adds.
	 */
	public static void debug(String Tag, String message) {
		if (enabled == true) {
			dispatch(Log.DEBUG, Tag, message);
		}
	}

	/**
	 * Only info has a format variant here; the loggers receive format and args and build the final
	 * text themselves.
	 */
	public static void info(String Tag, String format, Object... args) {
		if (enabled == true) {
			dispatchFormatted(Log.INFO, Tag, format, args);
		}
	}

	public static void error(String Tag, String message) {

		if (enabled == true) {
			dispatch(Log.ERROR, Tag, message);
		}
	}

	public static void info(String Tag, String message) {
		if (enabled == true) {
			dispatch(Log.INFO, Tag, message);
		}
	}

	public static void verbose(String Tag, String message) {
		if (enabled == true) {
			dispatch(Log.VERBOSE, Tag, message);
		}
	}

	public static void warn(String Tag, String message) {
		if (enabled == true) {
			dispatch(Log.WARN, Tag, message);
		}
	}
}
