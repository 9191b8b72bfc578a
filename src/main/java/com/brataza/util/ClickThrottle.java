/*
 * Returns true when called within period milliseconds of the previous call. Every call resets the
 * stored time.
 */
package com.brataza.util;

public class ClickThrottle {
	private static long lastClickTime;

	public synchronized static boolean isRapidClick(final int period) {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		boolean rapid = timeD <= period;
		lastClickTime = time;
		return rapid;
	}
}
