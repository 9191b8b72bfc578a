package com.solvonia.frame.util;

import android.content.Context;

import com.solvonia.frame.activity.BaseApplication;

/**
 * 应用级操作：退出应用。
 */
public class AppUtil {

	/**
	 * Finishes every activity on the stack, then ends the process.
	 */
	public static void exitApp(Context context) {
		((BaseApplication) context.getApplicationContext())
				.getActivityManager().finishAllActivities();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
