/*
 * Entry point for API calls. request strips null params, reads and resets the one-shot redirect
 * flag, and queues an EntityRequest on the application's Volley queue. EntityRequest parses the
 * answer with gson and calls openLogin back when the answer is "1007" and the flag was set.
 */
package com.brataza.net;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brataza.app.entity.BaseEntity;
import com.google.gson.Gson;
import com.solvonia.frame.activity.BaseApplication;

import java.util.Iterator;
import java.util.Map;

/**
 * Sends the API requests: a form POST through the application's Volley queue, the JSON answer
 * parsed with Gson into the caller's entity class, the callback run on the main thread.
 * <p>
 * An answer with respNo "1007" (not logged in) opens the login screen, as the recharge requests
 * do, and is then still passed to onSuccess (isOk() is false there), so callers close their
 * loading dialogs and show respDesc. setRedirectToLogin(false) turns the login screen off for the
 * next request only.
 */
public class NetClient {
	static final String NOT_LOGGED_IN = "1007";
	/** Named as a string so this layer does not depend on the screens. */
	private static final String LOGIN_ACTIVITY = "com.brataza.user.activity.LoginAcitivity";

	private static NetClient instance;

	/**
	 * One instance serves the parsing of every EntityRequest, on whichever worker thread it runs.
	 */
	final Gson gson = new Gson();
	/**
	 * Starts true and is set back to true by each request call.
	 */
	private boolean redirectToLogin = true;

	private NetClient() {
	}

	public static NetClient getInstance() {
		if (instance == null) {
			instance = new NetClient();
		}
		return instance;
	}

	/**
	 * With false, the next request does not open the login screen on "1007"; later requests do
	 * again.
	 */
	public void setRedirectToLogin(boolean redirectToLogin) {
		this.redirectToLogin = redirectToLogin;
	}

	/**
	 * Removes the entries whose value is null from the map itself (Volley cannot encode them).
	 */
	public void removeNullValues(Map<String, String> map) {
		// Removal goes through the iterator, because removing through the map during the loop
		// would throw ConcurrentModificationException.
		Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			if (it.next().getValue() == null) {
				it.remove();
			}
		}
	}

	/**
	 * Posts params as a form to ApiUrl.buildUrl(path) and answers through callback with an
	 * instance of entityClass.
	 */
	public void request(Map<String, String> params, String path, ResultCallback callback,
			Class<? extends BaseEntity> entityClass) {
		// Read and reset before queuing. After setRedirectToLogin(false), this call gets false and
		// the following call gets true again, even if the first answer has not arrived yet.
		boolean redirect = redirectToLogin;
		redirectToLogin = true;
		// Changes the caller's own map, which is the map the request then sends.
		removeNullValues(params);
		BaseApplication.getInstance().addToRequestQueue(new EntityRequest(this,
				ApiUrl.buildUrl(path), params, entityClass, callback, redirect));
	}

	/**
	 * Opens the login screen in a new task with an empty bundle, so it just finishes after login.
	 */
	void openLogin() {
		Context context = BaseApplication.getInstance();
		Intent intent = new Intent();
		// Resolved by name at run time; if no activity of that name is declared, startActivity
		// throws ActivityNotFoundException.
		intent.setClassName(context, LOGIN_ACTIVITY);
		intent.putExtras(new Bundle());
		// Needed because the Application context is not an Activity, and starting an activity from
		// it without this flag fails.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
