/*
 * Hooks the app's own setup into BaseApplication's start-up: debug logging is decided from the
 * installed build's flags, and the database helper is created once.
 */
package com.brataza.app;

import android.content.pm.ApplicationInfo;

import com.brataza.app.db.DatabaseHelper;
import com.solvonia.frame.activity.BaseApplication;
import com.solvonia.frame.log.LogUtil;

/**
 * The app's Application, named in the manifest. BaseApplication.onCreate runs initSubclass first
 * (before prefs and log writers) and initCustom after them.
 */
public class MainApplication extends BaseApplication {

	/**
	 * Switches the debug logs on for a debuggable (non-release) build, before initDebugTools
	 * decides whether to register the log writers.
	 */
	@Override
	protected void initSubclass() {
		// FLAG_DEBUGGABLE is read from the installed package, so the same code logs in a
		// debuggable build and stays silent in a release one.
		LogUtil.enabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * Sets up the app's database with the application context.
	 */
	@Override
	protected void initCustom() {
		// The returned helper is dropped; the call only binds the singleton to the application
		// context and does not open the database file yet.
		DatabaseHelper.getInstance(this);
	}
}
