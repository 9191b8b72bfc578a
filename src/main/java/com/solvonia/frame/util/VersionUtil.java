package com.solvonia.frame.util;

import android.content.Context;

/**
 * The app's version name as a number, for comparing with the version the server announces.
 */
public class VersionUtil {

	/**
	 * "1.2" gives 1.2f; a name that is not a number gives 0.
	 */
	public static float getVersion(Context context) {
		try {
			return Float.parseFloat(AppInfo.getVersionName(context));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
