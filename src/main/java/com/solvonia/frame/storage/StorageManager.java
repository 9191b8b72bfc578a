/*
 * Holds no state, so init can run any number of times; asking again for an existing directory
 * changes nothing.
 */
package com.solvonia.frame.storage;

import android.content.Context;

/**
 * 存储管理：应用自己的文件和缓存目录。
 * init makes sure both directories exist before any module writes to them.
 */
public class StorageManager {
	private static StorageManager instance;

	private StorageManager() {
	}

	public static StorageManager getInstance() {
		if (instance == null) {
			instance = new StorageManager();
		}
		return instance;
	}

	public void init(Context context) {
		// Both getters create their directory when it is missing.
		context.getFilesDir();
		context.getCacheDir();
	}
}
