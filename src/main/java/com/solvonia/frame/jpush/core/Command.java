/*
 * Holds the data of one push as plain public fields that subclasses read in exe; this class sets
 * none of them.
 */
package com.solvonia.frame.jpush.core;

import android.content.Context;

/**
 * 推送命令。CommandParser creates a subclass by reflection from the class name that the config
 * maps the push action to, so each subclass needs a public no-argument constructor.
 */
public abstract class Command {
	public String action;
	public String data;
	public String title;
	public String message;
	public String type;
	public String msgId;

	/**
	 * 执行命令
	 */
	public abstract void exe(Context context);
}
