/*
 * A no-op command: its action and data are empty strings and exe does nothing.
 */
package com.solvonia.frame.jpush.impl;

import android.content.Context;

import com.solvonia.frame.jpush.core.Command;

/**
 * 空命令
 *
 */
public class DefaultCommand extends Command {

	public DefaultCommand() {
		action = "";
		data = "";
	}

	@Override
	public void exe(Context context) {

	}

}
