/*
 * Every level method funnels into the one private write, which opens log.txt for appending, writes
 * one UTF-8 line and closes it again. Message overloads pass their text unchanged; format
 * overloads format it first. No stream stays open between calls, so init has nothing to prepare.
 */
package com.solvonia.frame.log;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each call as one line "time level/tag: message" to log.txt in the app's files dir.
 * Format overloads go through LogUtil.format, as AndroidLogger does.
 */
public class FileLogWriter implements Logger {
	private final File file;
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	public FileLogWriter(Context context) {
		// Only builds the path; FileOutputStream in append mode creates a missing file on the
		// first write.
		this.file = new File(context.getFilesDir(), "log.txt");
	}

	@Override
	public void init() {
	}

	/**
	 * Synchronized so lines from different threads never interleave and the shared
	 * SimpleDateFormat, which is not thread safe, is used by one thread at a time. A failed write
	 * is printed and dropped; callers never see the error.
	 */
	private synchronized void write(String level, String tag, String message) {
		Writer writer = null;
		try {
			// true opens for append, so the file keeps growing across calls and app runs.
			writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
			// For example write("E", "Net", "timeout") adds a line with the time to the
			// millisecond, then " E/Net: timeout" and a newline.
			writer.write(timeFormat.format(new Date()) + " " + level + "/" + tag + ": " + message + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void debug(String tag, String message) {
		write("D", tag, message);
	}

	@Override
	public void verbose(String tag, String format, Object... args) {
		write("V", tag, LogUtil.format(format, args));
	}

	@Override
	public void error(String tag, String message) {
		write("E", tag, message);
	}

	@Override
	public void warn(String tag, String format, Object... args) {
		write("W", tag, LogUtil.format(format, args));
	}

	@Override
	public void info(String tag, String message) {
		write("I", tag, message);
	}

	@Override
	public void debug(String tag, String format, Object... args) {
		write("D", tag, LogUtil.format(format, args));
	}

	@Override
	public void verbose(String tag, String message) {
		write("V", tag, message);
	}

	@Override
	public void error(String tag, String format, Object... args) {
		write("E", tag, LogUtil.format(format, args));
	}

	@Override
	public void warn(String tag, String message) {
		write("W", tag, message);
	}

	@Override
	public void info(String tag, String format, Object... args) {
		write("I", tag, LogUtil.format(format, args));
	}
}
