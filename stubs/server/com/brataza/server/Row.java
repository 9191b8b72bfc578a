// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.util.LinkedHashMap;

/**
 * One JSON object of an answer, its fields named as the app's entity class names them.
 */
final class Row extends LinkedHashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	Row with(String key, Object value) {
		put(key, value);
		return this;
	}
}
