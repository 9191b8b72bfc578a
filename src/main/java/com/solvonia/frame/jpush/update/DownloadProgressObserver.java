/*
 * An observer that, on each change in the downloads provider, queries the service's current
 * download by its id and pushes a percentage into the service's progress notification.
 */
package com.solvonia.frame.jpush.update;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;

class DownloadProgressObserver extends ContentObserver {
	final UpdateDownAppService service;

	DownloadProgressObserver(UpdateDownAppService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(service.downloadId);
		Cursor c = service.downManager.query(query);
		if (c != null) {
			// Only the first row is read, since the filter selects a single download id.
			c.moveToFirst();
			if (!c.isAfterLast()) {
				long curSize = c
						.getLong(c
								.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				long totalSize = c.getLong(c
						.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				// The ratio is computed in float and truncated to an int percent: 512 of 2048
				// bytes gives 0.25 * 100 = 25.
				int progress = (int) ((curSize / (float) totalSize) * 100);
				service.updateProgress(progress);
			}
			c.close();
		}
	}
}
