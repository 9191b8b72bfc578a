/*
 * Carries one NetClient call through Volley. The params go out as a form body, and
 * parseNetworkResponse turns the bytes into the caller's entity class or a ParseError.
 * deliverResponse opens the login screen on "1007" when this request allows it, then hands the
 * entity on. Errors of every kind reach the FailureListener given to the base class.
 */
package com.brataza.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.brataza.app.entity.BaseEntity;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * One NetClient form POST. The answer is parsed on Volley's worker thread (UTF-8 unless the
 * server names another charset); the callback runs on the main thread.
 */
class EntityRequest extends Request<BaseEntity> {
	private final NetClient client;
	private final Map<String, String> params;
	private final Class<? extends BaseEntity> entityClass;
	private final ResultCallback callback;
	/**
	 * Copied from NetClient when the request is built, so a later setRedirectToLogin call does not
	 * affect a request already queued.
	 */
	private final boolean redirectToLogin;

	EntityRequest(NetClient client, String url, Map<String, String> params,
			Class<? extends BaseEntity> entityClass, ResultCallback callback, boolean redirectToLogin) {
		// Volley gives this listener network and HTTP errors as well as the ParseError results
		// returned below.
		super(Method.POST, url, new FailureListener(callback));
		this.client = client;
		this.params = params;
		this.entityClass = entityClass;
		this.callback = callback;
		this.redirectToLogin = redirectToLogin;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley form-encodes this map; NetClient.request has already removed its null values.
		return params;
	}

	@Override
	protected Response<BaseEntity> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			// Uses NetClient's shared Gson; Gson instances can be used from Volley's worker
			// threads.
			BaseEntity entity = client.gson.fromJson(json, entityClass);
			if (entity == null) {
				// An empty body parses to null.
				return Response.error(new ParseError(response));
			}
			return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonParseException e) {
			// Also catches JsonSyntaxException, its subclass, which is thrown for malformed JSON
			// or a value of the wrong type.
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(BaseEntity entity) {
		if (redirectToLogin && NetClient.NOT_LOGGED_IN.equals(entity.getRespNo())) {
			// Runs before onSuccess, so the login screen is already starting when the caller
			// handles the refusal.
			client.openLogin();
		}
		callback.onSuccess(entity);
	}
}
