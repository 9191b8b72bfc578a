/*
 * Both values come from this app's own package entry: the code through AppUtils, the name through
 * ContextUtils.
 */
package com.solvonia.frame.util;

import android.content.Context;

import com.solvonia.frame.jpush.alias.AppUtils;

/**
 * The app's version code and name from its own package entry.
 */
public class AppInfo {

	public static int getVersionCode(Context context) {
		return AppUtils.getVersionCode(context);
	}

	public static String getVersionName(Context context) {
		return ContextUtils.getPackageInfo(context).versionName;
	}
}
