/*
 * Keeps one Properties object filled once from the asset file; getProperties hands every caller
 * that same object.
 */
package com.solvonia.frame.config;

import android.content.Context;

import com.solvonia.frame.activity.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置信息：assets/config.properties 的内容。
 * Loaded on the first getInstance() through BaseApplication.appContext, because the prefs read it
 * before initConfig runs. A file that cannot be read leaves the properties empty, never null.
 */
public class Config {
	private static Config instance;

	private final Properties properties = new Properties();

	private Config(Context context) {
		InputStream in = null;
		try {
			in = context.getAssets().open("config.properties");
			// Any IOException from open or load is printed and swallowed, so construction never
			// fails.
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					// Closed in finally so the asset stream is released whether loading succeeded
					// or not.
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Synchronized so two threads calling first at once cannot both build an instance and read the
	 * file twice.
	 */
	public static synchronized Config getInstance() {
		if (instance == null) {
			instance = new Config(BaseApplication.appContext);
		}
		return instance;
	}

	public Properties getProperties() {
		return properties;
	}
}
