// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.util.List;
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

	/** The form field as an amount (thousands separators allowed), or null when it is none. */
	BigDecimal amount(String name) {
		try {
			return new BigDecimal(param(name).replace(",", "").trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The form field as a whole number, or fallback when it is none. */
	int number(String name, int fallback) {
		try {
			return Integer.parseInt(param(name).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** The rows of the page the fields page (from 1) and limit (default 10) ask for. */
	<T> List<T> page(List<T> rows) {
		int limit = Math.max(1, number("limit", 10));
		int from = Math.min(rows.size(), (Math.max(1, number("page", 1)) - 1) * limit);
		return rows.subList(from, Math.min(rows.size(), from + limit));
	}
}
