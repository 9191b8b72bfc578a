/*
 * Walks a pushed update through its whole path. DownLoadDailog shows the pushed message and, on
 * download, starts UpdateDownAppService. The service enqueues a DownloadManager request and posts
 * a progress notification. A completion broadcast for that download id then starts the package
 * installer and clears the notification. A second download is then cancelled through its
 * notification's first action, which removes both the notification and the request.
 */
package com.solvonia.frame.jpush.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.brataza.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A pushed update: its prompt, the download through DownloadManager with its notification, and the
 * install once the download completes. (The version check's dialog is UpdateCheckTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void pushedUpdateDownloadsWithNotificationAndInstalls() throws Exception {
		// The prompt takes its link and message from these extras, while the title it shows is
		// fixed and not read from the intent.
		Intent prompt = new Intent(app, DownLoadDailog.class).putExtra("NOTIFICATION_URI", "https://d.example/a.apk")
				.putExtra("NOTIFICATION_MESSAGE", "修复已知问题");
		DownLoadDailog dialog = Robolectric.buildActivity(DownLoadDailog.class, prompt).setup().get();
		assertEquals("Brataza 升级提醒",
				((TextView) dialog.findViewById(R.id.activity_dailog_title)).getText().toString());
		assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.activity_dailog_msg)).getText().toString());
		dialog.findViewById(R.id.activity_dailog_download).performClick();
		// Choosing download closes the prompt and leaves the rest to the started service.
		assertTrue(dialog.isFinishing());

		// The service intent carries the url and title extras that are read below.
		Intent start = shadowOf(app).getNextStartedService();
		UpdateDownAppService service = Robolectric.buildService(UpdateDownAppService.class, start).create().get();
		// onStart first looks for a running download with Cursor.isAfterLast, which the host's
		// DownloadManager cursor lacks; the rest of onStart is done here as it does it.
		DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// startDownload enqueues on this manager: right after it runs, the request is found in
		// this manager's shadow under service.downloadId.
		service.downManager = downloads;
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(start.getStringExtra("url")));
		service.startDownload(start.getStringExtra("title"), request);
		assertEquals(request, shadowOf(downloads).getRequest(service.downloadId));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification progress = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Brataza 升级提醒", progress.extras.getString(Notification.EXTRA_TITLE));

		// The status is set before the broadcast, so a lookup of this id made on completion sees
		// the download as finished.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, service.downloadId));
		// The completion receiver runs on the main looper, so idling delivers the broadcast.
		shadowOf(Looper.getMainLooper()).idle();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer opens the file through the download's content URI, which ends with the
		// download id.
		assertEquals("content://downloads/all_downloads/" + service.downloadId, install.getDataString());
		assertEquals(0, shadowOf(notifications).size());

		// A second download is cancelled from its notification: the notification and the download go.
		DownloadManager.Request again = new DownloadManager.Request(Uri.parse(start.getStringExtra("url")));
		service.startDownload(start.getStringExtra("title"), again);
		// After the earlier clear, the new download's notification is the only one, and its first
		// action is cancel.
		Notification.Action cancel = shadowOf(notifications).getAllNotifications().get(0).actions[0];
		assertEquals("取消", cancel.title.toString());
		cancel.actionIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notifications).size());
		assertNull(shadowOf(downloads).getRequest(service.downloadId));
	}
}
