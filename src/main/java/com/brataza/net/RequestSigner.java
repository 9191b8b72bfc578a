/*
 * Produces the base parameter map for a request; callers add their own fields and pass the map to
 * NetClient.request.
 */
package com.brataza.net;

import android.text.TextUtils;

import com.brataza.app.prefs.AppPrefs;
import com.solvonia.frame.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the form parameters of every API request.
 * <p>
 * The map holds "sign" = StringUtil.md5 of the given "key=value" fragments joined with "&" in the
 * order given (md5 of "" when there are none), and, when withToken is true, "token" = the
 * logged-in user's token (AppPrefs "token", "" when nobody is logged in). The fragments only feed
 * the signature: callers put the sent fields into the map themselves. The signature formula is
 * this app's assumption, shared with the server stand-in.
 */
public class RequestSigner {
	private static RequestSigner instance;

	private RequestSigner() {
	}

	public static RequestSigner getInstance() {
		if (instance == null) {
			instance = new RequestSigner();
		}
		return instance;
	}

	/**
	 * Returns a fresh mutable map, so callers can put into it and remove from it.
	 */
	public Map<String, String> buildSignedParams(boolean withToken, String... fragments) {
		// A new map on each call, so one request's fields never reach another's.
		Map<String, String> params = new HashMap<String, String>();
		if (withToken) {
			// Should the token be null, NetClient.request later drops the entry, and no token
			// field is sent.
			params.put("token", AppPrefs.getInstance2().getToken());
		}
		// Example: the fragments "uname=a" and "pwd=b" give md5 of "uname=a&pwd=b". The order
		// passed in matters; the HashMap's order plays no part.
		params.put("sign", StringUtil.md5(TextUtils.join("&", fragments)));
		return params;
	}
}
