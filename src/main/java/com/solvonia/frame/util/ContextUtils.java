/*
 * Wraps the package manager lookup so callers get the PackageInfo without handling the checked
 * NameNotFoundException.
 */
package com.solvonia.frame.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Looks up this app's own package entry (version, label through its applicationInfo).
 */
public class ContextUtils {

	/**
	 * Returns this app's PackageInfo: callers read its applicationInfo and version fields.
	 */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 asks for no extra sections such as activities or signatures, only the basic
			// entry with its version fields and applicationInfo.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always installed.
			throw new IllegalStateException(e);
		}
	}
}
