/*
 * Sends push broadcasts through the app and checks two results: the screen or toast that the
 * mapped command produces, and the row left in the push history provider. push() packs the JPush
 * extras around a JSON extra holding the action and data, broadcasts it, then drains the main
 * looper so the receiver runs before anything is checked. record() reads that message's history
 * row back by msg_id. All tests share the application and the Config singleton, so any property a
 * test adds must be removed again.
 */
package com.brataza.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brataza.app.R;
import com.brataza.app.ui.WelcomeActivity;
import com.solvonia.frame.config.Config;
import com.solvonia.frame.jpush.update.DownLoadDailog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Push broadcasts reach MessageReceiver, run the command config.properties maps their action to,
 * and leave a record in the push history.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Broadcasts a push with the given action and data; returns the screen it starts, if any. */
	private Intent push(String what, String msgId, String action, String data) {
		// data is pasted into the JSON as it is, so callers pass a JSON literal. Here that is a
		// quoted string holding escaped JSON, and "\"\"" gives "data":"". Both titles are "标题" +
		// msgId, so a record shows whichever one the receiver stored.
		Intent intent = new Intent(what).putExtra(JPushInterface.EXTRA_MSG_ID, msgId)
				.putExtra(JPushInterface.EXTRA_TITLE, "标题" + msgId)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "标题" + msgId)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "内容")
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"action\":\"" + action + "\",\"data\":" + data + "}");
		app.sendBroadcast(intent);
		// Without draining the looper the broadcast would still be queued: no history row would
		// exist and no activity would have started.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, and it returns null when the
		// command started nothing.
		return shadowOf(app).getNextStartedActivity();
	}

	/** The history record of a message: action, title, state (1 once run). */
	private String record(String msgId) {
		Cursor c = app.getContentResolver().query(JPushHistoryContentProvider.CONTENT_URI,
				new String[] {"action", "title", "state"}, "msg_id=?", new String[] {msgId}, null);
		// The row is assumed to exist. If none was written, the read below throws and the test
		// fails at that point.
		c.moveToFirst();
		// Gives "action,title,state", e.g. "web,标题m1,1"; a notification that has arrived but not
		// been opened shows state 0.
		String row = c.getString(0) + "," + c.getString(1) + "," + c.getInt(2);
		c.close();
		return row;
	}

	@Test
	public void messageRunsTheCommandMappedToItsActionAndIsRecorded() {
		Intent web = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "m1", "web", "\"{\\\"url\\\":\\\"https://m.finance-app.example/a.html\\\"}\"");
		// The intent is resolved through the package manager instead of read through getComponent,
		// which proves it reaches WebActivity however it was addressed.
		assertEquals(WebActivity.class.getName(), app.getPackageManager().resolveActivity(web, 0).activityInfo.name);
		assertEquals("web,标题m1,1", record("m1"));
		// The page is built from the same intent, so it must take both its title and its URL from
		// that intent's extras.
		WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
		assertEquals("标题m1", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
		assertEquals("https://m.finance-app.example/a.html",
				shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

		Intent update = push(JPushInterface.ACTION_MESSAGE_RECEIVED, "m2", "update",
				"\"{\\\"url\\\":\\\"https://d.example/a.apk\\\",\\\"msg\\\":\\\"新版本\\\"}\"");
		// The update command opens DownLoadDailog and passes the APK URL under the extra
		// NOTIFICATION_URI.
		assertEquals(DownLoadDailog.class.getName(), update.getComponent().getClassName());
		assertEquals("https://d.example/a.apk", update.getStringExtra("NOTIFICATION_URI"));

		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "m3", "test", "\"{\\\"name\\\":\\\"小王\\\",\\\"age\\\":30}\"");
		// The test command reads name and age from its data, so its toast shows both values.
		assertEquals("name is 小王,age is 30", ShadowToast.getTextOfLatestToast());
		assertEquals("test,标题m3,1", record("m3"));

		// An action with no mapping starts nothing, yet its message is still recorded as run.
		assertNull(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "m4", "nosuch", "\"\""));
		assertEquals("nosuch,标题m4,1", record("m4"));
	}

	@Test
	public void messageWithoutExtraOrWithACommandClassTheAppLacksIsRecordedAndRunsNothing() {
		// Without EXTRA_EXTRA the message has no action, so the record starts with an empty field.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MSG_ID, "m5")
				.putExtra(JPushInterface.EXTRA_TITLE, "标题m5"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(",标题m5,1", record("m5"));

		// Maps an action to a class the app does not have. The finally block removes it so the
		// shared Config is unchanged for the other tests.
		Config.getInstance().getProperties().setProperty("gone", "com.solvonia.frame.jpush.impl.GoneCommand");
		try {
			assertNull(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "m6", "gone", "\"\""));
			assertEquals("gone,标题m6,1", record("m6"));
		} finally {
			Config.getInstance().getProperties().remove("gone");
		}
	}

	@Test
	public void notificationIsRecordedOnArrivalAndRunWhenOpened() {
		// On arrival a notification is only recorded, with state 0, and no screen opens.
		assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "n1", "open", "\"\""));
		assertEquals("open,标题n1,0", record("n1"));
		// Opening it with the same msgId updates the same row to state 1 and starts
		// WelcomeActivity.
		Intent open = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "n1", "open", "\"\"");
		assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("open,标题n1,1", record("n1"));
	}
}
