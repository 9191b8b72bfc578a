/*
 * Stand-in for the JPush client SDK (no registry serves it): JPushInterface, with the members and
 * constants the app calls. No push service is run and nothing is sent anywhere.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push client facade. The intent actions and extra keys are the names the push broadcasts carry, so a
 * receiver registered for them in the manifest gets what a test or the host broadcasts. Alias and tags
 * are accepted and reported back through the callback with code 0 on the main thread; stop and resume
 * are kept as a state.
 */
public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String TAG = "JPushStandIn";

	private static boolean debugMode;
	private static boolean pushStopped;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Nothing to connect to: only logs in debug mode. */
	public static void init(Context context) {
		// Unlike the JPush SDK, whose init starts its push service and registers the device, this
		// stub starts nothing.
		if (debugMode) {
			Log.d(TAG, "init (stand-in, no push service)");
		}
	}

	public static void stopPush(Context context) {
		// Only a flag here, whereas the SDK's stopPush also stops the push service.
		pushStopped = true;
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static boolean isPushStopped(Context context) {
		return pushStopped;
	}

	/**
	 * Returns the tags that are not null or empty, in their order; the given set is left as it is.
	 */
	public static Set<String> filterValidTags(Set<String> tags) {
		Set<String> valid = new LinkedHashSet<String>();
		if (tags != null) {
			for (String tag : tags) {
				if (tag != null && tag.length() > 0) {
					valid.add(tag);
				}
			}
		}
		return valid;
	}

	/** Accepts the alias and tags and reports code 0 to the callback on the main thread. */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		// The SDK registers the alias and tags with its server and can report a non-zero failure
		// code; this stub always reports 0.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}

	/** There is no push server to report to. */
	public static void reportNotificationOpened(Context context, String msgId) {
		if (debugMode) {
			Log.d(TAG, "notification opened: " + msgId);
		}
	}
}
