package com.brataza.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvonia.frame.util.StringUtil;

/**
 * Broadcast receiver that refreshes account and sign info when the
 * check-in screen sends a refresh broadcast.
 */
class RefreshSignReceiver extends BroadcastReceiver {
    final UserCenterFragment owner;

    RefreshSignReceiver(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Null or empty actions are skipped, and the action match ignores case.
        if (StringUtil.isNotEmpty(action)) {
            if (action
                    .equalsIgnoreCase("com.brataza.app.refresh.qiandao")) {
                // Both account info and sign status are reloaded on this action.
                owner.requestAccount();
                owner.requestSignInfo();
            }
        }
    }
}
