/*
 * Stateless: compare walks both dotted names side by side and part turns one piece into a number.
 */
package com.solvonia.frame.util;

/**
 * Compares the app's version name with the version the server announces.
 */
public class VersionUtil {

	/**
	 * Compares two dotted version names part by part as whole numbers, so "1.10" is newer than
	 * "1.9" and "1.2.1" newer than "1.2": negative, zero or positive as a is older than, the same
	 * as or newer than b. A missing part, or one that is not a number, counts as 0.
	 */
	public static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		// Runs to the longer list; the shorter side reads 0 from part, so "1.2" against "1.2.0"
		// gives 0 and against "1.2.1" a negative value.
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(part(x, i), part(y, i));
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	private static int part(String[] parts, int i) {
		try {
			// trim lets " 3" count as 3; a piece such as "3b" throws and becomes 0.
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
