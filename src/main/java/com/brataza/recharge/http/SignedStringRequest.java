/*
 * Volley string request that returns the parameter map, header map and priority given by
 * RechargeRequests.sendRequest whenever Volley asks for them.
 */
package com.brataza.recharge.http;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.brataza.net.NetClient;

import java.util.Collections;
import java.util.Map;

class SignedStringRequest extends StringRequest {

	final  RechargeRequests owner;
	final  Map params;
	final  Map headers;
	final  Priority priority;
	
	SignedStringRequest(final  RechargeRequests owner, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, Map params, Map headers, Priority priority) {
		super(method, url, listener, errorListener);
		this.owner = owner;
		this.params = params;
		this.headers = headers;
		this.priority = priority;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		// A null header map yields an empty map rather than null; otherwise the stored map is
		// first passed to NetClient.removeNullValues and then returned.
		Map<String, String> headers = null;
		if (this.headers != null) {
			NetClient.getInstance().removeNullValues(this.headers);
			headers = this.headers;

		} else {
			headers = Collections.emptyMap();
		}

		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley reads this map to build the POST body; like the headers, it goes through
		// removeNullValues first.
		NetClient.getInstance().removeNullValues(this.params);
		return this.params;
	}

	@Override
	public Priority getPriority() {
		// Each of Volley's four priorities is returned as given, and a null priority falls through
		// to NORMAL.
		if (priority == Priority.LOW) {
			return Priority.LOW;
		} else if (priority == Priority.NORMAL) {
			return Priority.NORMAL;
		} else if (priority == Priority.IMMEDIATE) {
			return Priority.IMMEDIATE;
		} else if (priority == Priority.HIGH) {
			return Priority.HIGH;
		}
		return Priority.NORMAL;
	}

}
