/*
 * Handles the progress notification's cancel action. Using the ids that startDownload put into the
 * broadcast, it dismisses the notification and removes the download from DownloadManager.
 */
package com.solvonia.frame.jpush.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyUpdateReceiver extends BroadcastReceiver {

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		// This action string must match the one set on the cancel intent in
		// UpdateDownAppService.startDownload.
		if("com.solvonia.frame.action.CancleUpdate".equals(intent.getAction())){
			// Both ids default to -1 when their extras are absent.
			int id = intent.getIntExtra("notification_id", -1);
			long downloadId = intent.getLongExtra("download_id", -1);
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
            DownloadManager mDownloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            mDownloadManager.remove(downloadId);
		}

	}

}
