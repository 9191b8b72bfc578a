// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.util.Map;

/**
 * One request to the stand-in: its form fields and the user its token names (null without one).
 */
final class Call {
	final LendingServer server;
	final User user;
	private final Map<String, String> params;

	Call(LendingServer server, Map<String, String> params, User user) {
		this.server = server;
		this.params = params;
		this.user = user;
	}

	/** The form field, or "" when it was not sent. */
	String param(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}
}
