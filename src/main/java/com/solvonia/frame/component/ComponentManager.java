/*
 * Lazily created single instance; init is where the configuration is first read, so later
 * Config.getInstance() calls reuse the loaded properties.
 */
package com.solvonia.frame.component;

import android.content.Context;

import com.solvonia.frame.config.Config;

/**
 * 组件管理：启动时加载配置信息，退出时释放组件。
 * No component registers here yet, so init only makes sure the configuration is loaded and release
 * has nothing to free.
 */
public class ComponentManager {
	private static ComponentManager instance;

	private ComponentManager() {
	}

	public static ComponentManager getInstance() {
		if (instance == null) {
			instance = new ComponentManager();
		}
		return instance;
	}

	/**
	 * 加载配置信息
	 */
	public void init(Context context) {
		// Called only for its side effect of loading the config; the context is not passed on.
		Config.getInstance();
	}

	/**
	 * 释放所有的组件
	 */
	public void release() {
	}
}
