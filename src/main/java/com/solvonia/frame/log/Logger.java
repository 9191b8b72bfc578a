/*
 * Defines a log sink with one plain-message method and one format-with-arguments method per level
 * from verbose to error, plus init.
 */
package com.solvonia.frame.log;

public interface Logger {
	/**
	 * Called once by LogUtil.register, before the logger is stored.
	 */
	void init();
	
	void debug(String tag, String message);

	void verbose(String tag, String format, Object... args);

	void error(String tag, String message);

	void warn(String tag, String format, Object... args);

	void info(String tag, String message);

	void debug(String tag, String format, Object... args);

	void verbose(String tag, String message);

	void error(String tag, String format, Object... args);

	void warn(String tag, String message);

	void info(String tag, String format, Object... args);
}
