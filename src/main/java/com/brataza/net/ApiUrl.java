/*
 * Builds full request URLs from the configured server address.
 */
package com.brataza.net;

import com.solvonia.frame.config.Config;

/**
 * Server addresses: the base URL is the config key serverUrl (ending in "/"), the paths are
 * relative, e.g. "dologin/".
 */
public class ApiUrl {

	public static String buildUrl(String path) {
		// Plain concatenation that adds or removes no slash; the property is read again on every
		// call.
		return Config.getInstance().getProperties().getProperty("serverUrl") + path;
	}
}
