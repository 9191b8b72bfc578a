/*
 * Application base. In onCreate it stores itself and its context in static fields, then runs setup
 * steps in a fixed order: subclass hook, preferences, debug log writers, custom hook, storage,
 * components, activity manager, push service and image loader. Later code reaches the instance
 * through getInstance. Shared services come through lazily built getters: one Volley request queue
 * and the ActivityManager singleton.
 */
package com.solvonia.frame.activity;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solvonia.frame.component.ComponentManager;
import com.solvonia.frame.storage.StorageManager;
import com.solvonia.frame.log.AndroidLogger;
import com.solvonia.frame.log.FileLogWriter;
import com.solvonia.frame.log.LogUtil;
import com.solvonia.frame.prefs.AppPreferences;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 基础Application
 * 
 */
public abstract class BaseApplication extends Application {
	/**
	 * Static cache of the ActivityManager singleton, filled by initActivityManager.
	 */
	private static ActivityManager activityManager = null;
	private static BaseApplication instance;

	public final String tag = "BaseApplication";
	/**
	 * One Volley queue for the whole process, built on first use by getRequestQueue.
	 */
	private static RequestQueue requestQueue;
	public static Context appContext;

	public BaseApplication() {
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized BaseApplication getInstance() {
		return BaseApplication.instance;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		// Every request sent this way carries the same tag, so the whole group can be cancelled at
		// once through RequestQueue.cancelAll(tag).
		request.setTag(tag);
		getRequestQueue().add(request);
	}

	/**
	 * Application子类需要实现的处理
	 */
	protected abstract void initSubclass();

	/**
	 * 加载配置信息
	 */
	protected void initConfig() {
		ComponentManager.getInstance().init(appContext);
	}

	/**
	 * 初始化Activity栈
	 */
	protected void initActivityManager() {
		// getActivityManager calls this on every access, so the guard keeps handing out the same
		// object.
		if (activityManager == null) {
			activityManager = ActivityManager.getInstance();
		}
	}

	/**
	 * 初始化ImageLoader
	 */
	protected void initImageLoader() {
		ImageLoader imageLoader = ImageLoader.getInstance();

		// ImageLoader初始化
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(appContext);
		// Lowest thread priority, so image loading competes less with other work.
		builder.threadPriority(Thread.MIN_PRIORITY);
		// The memory cache keeps a single decoded size for each image URI.
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		// LIFO order loads the most recently requested images first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		// 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MB disk cache.
		builder.diskCacheSize(100 * 1024 * 1024);
		imageLoader.init(builder.build());
		LogUtil.info(tag, "初始化imageLoader");
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(appContext);
		}
		return requestQueue;
	}

	/**
	 * 获取Activity管理器
	 * 
	 */
	public ActivityManager getActivityManager() {
		// Ensures the manager exists even if this is called before onCreate reaches its own
		// initActivityManager step.
		initActivityManager();
		return activityManager;
	}

	/**
	 * 初始化数据存取模块
	 */
	protected void initDataModule() {
		AppPreferences.init(appContext);
	}

	/**
	 * 初始化数据统计/捕获模块
	 */
	protected void initStatistics() {
		StorageManager.getInstance().init(appContext);
	}

	/**
	 * 初始化非Release版本的调试日志
	 */
	protected void initDebugTools() {
		// The file and Android log writers are registered only when LogUtil.enabled is true.
		if (LogUtil.enabled) {
			LogUtil.register(new FileLogWriter(appContext));
			LogUtil.register(new AndroidLogger());
		}
	}

	/**
	 * 初始化JPush消息处理模块
	 */
	protected void initJPush() { // 开启JPUSH
		JPushInterface.setDebugMode(true);
		JPushInterface.init(appContext);
	};

	/**
	 * 初始化自定义参数
	 */
	protected abstract void initCustom();

	@Override
	public void onCreate() {
		super.onCreate();
		// instance and appContext are set before any step, so each init method and getInstance can
		// use them.
		instance = this;
		appContext = this;
		// initSubclass runs before every framework step; initCustom runs after preferences and
		// debug logging, but before storage, components and the remaining steps.
		initSubclass();
		initDataModule();
		initDebugTools();
		initCustom();
		initStatistics();
		initConfig();
		initActivityManager();
		initJPush();
		initImageLoader();
		LogUtil.info(tag, "创建");
	}

}
