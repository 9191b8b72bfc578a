package com.solvonia.frame.activity;

import android.os.Handler;

import com.solvonia.frame.util.NetworkUtils;

/**
 * Splash-screen base. initLayout, which BaseActivity.onCreate calls, sets the status, runs loadAd
 * and posts a timeout. After splashDelay milliseconds the timeout runs SplashTimer, which sets
 * timeUp and calls onSplashTimeout. SplashHandler can restart the timer with a delay taken from
 * adDuration.
 */
public abstract class BaseSplashActivity extends BaseActivity {
	/**
	 * 广告图片展示地址
	 */
	String adImageUrl = "";

	/**
	 * 广告持续时间
	 */
	String adDuration = "";

	/**
	 * 闪屏状态
	 */
	private String status = "";

	protected void setStatus(String status) {
		this.status = status;
	}

	/** 默认闪屏时间,单位毫秒 */
	public static int splashDelay = 3000;

	/**
	 * Set to true by SplashTimer just before onSplashTimeout is called.
	 */
	boolean timeUp = false;

	/**
	 * 闪屏超时回调函数
	 */
	protected abstract void onSplashTimeout();

	/**
	 * SplashHandler bound to this activity; it reacts to message codes 0 and 1.
	 */
	private Handler splashHandler = new SplashHandler(this);

	private Runnable timeoutRunnable = new SplashTimer(this);

	@Override
	protected void initLayout() {
		setStatus("1");
		loadAd();
		startTimer();
	}

	/**
	 * 开始计时器
	 */
	protected void startTimer() {
		// The handler is created on the first call and then reused for later posts.
		if (handler == null) {
			handler = new Handler();
		}
		// splashDelay is read when the post is made, so only later calls pick up a change to it.
		handler.postDelayed(timeoutRunnable, splashDelay);
	}

	/**
	 * 加载广告
	 */
	protected void loadAd() {
		if (NetworkUtils.isNetworkAvailable(currentActivity)) {
		}
	}


	@Override
	protected void releaseResources() {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Left empty, so the back key does nothing during the splash and BaseActivity's back handling
	 * never runs.
	 */
	@Override
	public void onBackPressed() {
	}
}
