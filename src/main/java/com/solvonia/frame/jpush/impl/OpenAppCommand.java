/*
 * A command that brings the host app to the foreground through AppUtils.launchSelf when run,
 * ignoring its data.
 */
package com.solvonia.frame.jpush.impl;

import android.content.Context;

import com.solvonia.frame.jpush.alias.AppUtils;
import com.solvonia.frame.jpush.core.Command;

/**
 * 打开应用命令
 *
 */
public class OpenAppCommand extends Command {
	private static final String TAG = OpenAppCommand.class.getSimpleName();

	@Override
	public void exe(Context context) {
		AppUtils.launchSelf(context);
	}

}
