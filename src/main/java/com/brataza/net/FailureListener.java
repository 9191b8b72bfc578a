/*
 * Adapts Volley's error callback to ResultCallback.onFailure.
 */
package com.brataza.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes a network, HTTP or parse error of a NetClient request to its callback.
 */
class FailureListener implements Response.ErrorListener {
	private final ResultCallback callback;

	FailureListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// msg is Throwable.toString(): the error's class name, then ": " and the message when
		// there is one.
		callback.onFailure(error, error.toString());
	}
}
