/*
 * Forwards a com.brataza.app.refresh broadcast, matched ignoring case, to the list fragment's
 * onRefresh, which reloads from page 1; any other action is ignored.
 */
package com.brataza.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvonia.frame.util.StringUtil;

/**
 * Broadcast receiver that triggers a list refresh on com.brataza.app.refresh.
 */
class RefreshReceiver extends BroadcastReceiver {
	final ZhuanrangListFragment owner;

	RefreshReceiver(ZhuanrangListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (StringUtil.isNotEmpty(action)) {
			if (action.equalsIgnoreCase("com.brataza.app.refresh")) {
				owner.onRefresh();
			}
		}
	}
}
