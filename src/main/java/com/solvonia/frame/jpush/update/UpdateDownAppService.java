/*
 * A started service that downloads an APK through DownloadManager and installs it when done.
 * onStart builds a Wi-Fi-only request to a fixed file in the public Downloads folder and enqueues
 * it unless the same URI is already running. startDownload then posts an ongoing progress
 * notification with a cancel action. DownloadProgressObserver feeds updateProgress, and
 * DownloadCompleteReceiver calls cancelNotification, installApk and stopSelf; both are registered
 * in onCreate, unregistered in onDestroy, and read the package-private downManager and downloadId.
 */
package com.solvonia.frame.jpush.update;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.solvonia.frame.jpush.alias.AppUtils;
import com.solvonia.res.Drawables;

public class UpdateDownAppService extends Service {
	DownloadManager downManager;
	BroadcastReceiver downloadCompleteReceiver;
	ContentObserver progressObserver;
	private NotificationManager notificationManager;
	/**
	 * Set once when the class loads, so every download in that process writes to the same name,
	 * and the completion receiver rebuilds the pre-API-11 path from it.
	 */
	static String apkFileName = System.currentTimeMillis() + ".apk";
	/**
	 * Set by startDownload; the progress observer filters its query by this id.
	 */
	long downloadId;
	private final static int NOTIFICATION_ID = 123123120;
	private NotificationCompat.Builder notificationBuilder;
	private String title;

	/**
	 * Opens the system package installer on the given file; a failure to start it is only printed.
	 */
	void installApk(Uri uri) {
		try {
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setDataAndType(uri, "application/vnd.android.package-archive");
			startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private boolean isDownloading(Uri uri) {
		boolean result = false;
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
		Cursor cur = downManager.query(query);
		if (cur != null) {
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				if (Uri.parse(
						cur.getString(cur
								.getColumnIndex(DownloadManager.COLUMN_URI)))
						.equals(uri)) {
					result = true;
					break;
				}
				cur.moveToNext();
			}
			cur.close();
			Log.v("DOWN",
					String.format("%s is downloading.return %s.",
							uri.toString(), String.valueOf(result)));
		}
		// result 为false说明该下载函数不在下载队列中，可以执行下载。
		return result;
	}

	protected void cancelNotification() {
		notificationManager.cancel(NOTIFICATION_ID);
	}

	/**
	 * Switches to a determinate bar out of 100. It relies on startDownload having set
	 * notificationBuilder and notificationManager first.
	 */
	public void updateProgress(int progress) {
		notificationBuilder.setProgress(100, progress, false);
		notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void startDownload(String title, DownloadManager.Request request) {
		downloadId = downManager.enqueue(request);
		notificationBuilder = new NotificationCompat.Builder(
				this);
		// The cancel broadcast carries both the notification id and the download id, so
		// NotifyUpdateReceiver can undo both without reaching this service.
		Intent cancel = new Intent("com.solvonia.frame.action.CancleUpdate").setClass(this, NotifyUpdateReceiver.class)
				.putExtra("notification_id", NOTIFICATION_ID).putExtra("download_id", downloadId);
		// The bar stays indeterminate until the first progress update, and ongoing keeps the user
		// from swiping the notification away.
		notificationBuilder.setOngoing(true).setContentTitle(title).setProgress(100, 0, true)
				.setSmallIcon(Drawables.ic_launcher).addAction(0, "取消", PendingIntent.getBroadcast(this, 0, cancel,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		Notification notification = notificationBuilder.build();
		
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		downloadCompleteReceiver = new DownloadCompleteReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		registerReceiver(downloadCompleteReceiver, intentFilter);

		progressObserver = new DownloadProgressObserver(this, new Handler());
		// Watches every download in the provider, including descendant URIs; the observer narrows
		// this to this service's download by filtering on downloadId.
		getContentResolver().registerContentObserver(
				Uri.parse("content://downloads/my_downloads"), true,
				progressObserver);
	}

	@Override
	public void onDestroy() {
		if (downloadCompleteReceiver != null) {
			unregisterReceiver(downloadCompleteReceiver);
		}

		if (progressObserver != null) {
			getContentResolver().unregisterContentObserver(progressObserver);
		}

		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// With no intent there is no url, so the service stops at once.
		if (intent == null) {
			stopSelf();
		} else {
			title = intent.getStringExtra("title");
			String url = intent.getStringExtra("url");
			downManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// Only Wi-Fi is allowed and roaming is refused, so the download does not proceed over
			// mobile data.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
			request.setAllowedOverRoaming(false);
			request.setMimeType(MimeTypeMap.getFileExtensionFromUrl(url));
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				// Above API 10 the system's own download notification is hidden, which leaves this
				// service's notification as the only progress display.
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
			}
			request.setVisibleInDownloadsUi(true);
			request.setDestinationInExternalPublicDir(
					Environment.DIRECTORY_DOWNLOADS, apkFileName);
			request.setTitle(title);
			if (!isDownloading(uri)) {
				try {
					startDownload(title, request);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"请在[程序管理器]中开启[下载管理器]!", Toast.LENGTH_SHORT).show();
					AppUtils.openAppSettings(getApplicationContext(),
							"com.android.providers.downloads");
					stopSelf();
				}
			} else {
				Toast.makeText(getApplicationContext(), "正在下载",
						Toast.LENGTH_SHORT).show();
			}
		}

	}
}
