/*
 * A receiver that UpdateDownAppService registers for download-complete broadcasts. It clears the
 * progress notification, locates the downloaded file, asks the service to install it and then
 * stops the service.
 */
package com.solvonia.frame.jpush.update;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final UpdateDownAppService service;

	DownloadCompleteReceiver(UpdateDownAppService service) {
		this.service = service;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null
				&& intent.getAction().equals(
						DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			service.cancelNotification();
			Uri uri;
			// Above API 10 the download manager resolves the file from the download id. On older
			// versions the path is rebuilt from the public Downloads folder and the same static
			// apkFileName that the request used as its destination.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				uri = service.downManager.getUriForDownloadedFile(id);
			} else {
				File file = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
								+ "/" + UpdateDownAppService.apkFileName);
				uri = Uri.fromFile(file);
			}
			service.installApk(uri);
			service.stopSelf();
		}
	}
}
