// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.brataza.app.entity.BaseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * One answer: {"respNo": "...", "respDesc": "...", "data": ...} plus the top-level fields an entity
 * declares there. respNo is a string: BaseEntity.SUCCESS, "1007" (not logged in) or FAIL.
 */
final class Reply {
	static final String FAIL = "1001";
	private static final Gson GSON = new Gson();

	final JsonObject json = new JsonObject();

	private Reply(String respNo, String respDesc) {
		json.addProperty("respNo", respNo);
		json.addProperty("respDesc", respDesc);
	}

	static Reply ok(String respDesc) {
		return new Reply(BaseEntity.SUCCESS, respDesc);
	}

	static Reply fail(String respDesc) {
		return new Reply(FAIL, respDesc);
	}

	static Reply notLoggedIn() {
		return new Reply("1007", "请先登录");
	}

	Reply data(Object data) {
		return put("data", data);
	}

	/** A top-level field; a String, number, map, list or plain object. */
	Reply put(String key, Object value) {
		json.add(key, GSON.toJsonTree(value));
		return this;
	}
}
