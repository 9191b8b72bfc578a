/*
 * Template base for activities. onCreate runs the subclass hooks in a fixed order (preInit, then
 * layout, data, listeners and others), and between them it pushes the activity onto the shared
 * ActivityManager stack and loads the config properties. onDestroy calls releaseResources and then
 * drops the activity from the stack. Pause and resume are reported to MobclickAgent analytics, and
 * each resume records its time.
 */
package com.solvonia.frame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.solvonia.frame.config.Config;
import com.solvonia.frame.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

/**
 * 基础Activity
 * 
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
	/** 当前Activity的context */
	public BaseActivity currentActivity;

	/**
	 * Replaced in onCreate by the concrete class name, so log lines name the subclass.
	 */
	protected String tag = "BaseActivity";
	protected Properties properties;
	protected long resumeTime = 0; // 最近一次onResume的时间 所有Activity可见

	/**
	 * Null here; subclasses create it as needed, as BaseSplashActivity.startTimer does.
	 */
	protected Handler handler; // 统一设置成全局变量 所有Activity可见

	/**
	 * 预先初始化数据或者施用变量,可在这里取数据或者setContentView
	 */
	protected abstract void preInit();

	/**
	 * 初始化布局资源
	 */
	protected abstract void initLayout();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 初始化监听器
	 */
	protected abstract void initListeners();

	/**
	 * 额外的一些初始化动作,如：设置动画，请求网络数据，建立链接等
	 */
	protected abstract void initOthers();

	/**
	 * 释放变量资源
	 */
	protected abstract void releaseResources();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// preInit runs before tag and currentActivity are set, so inside it tag is still
		// "BaseActivity" and currentActivity is null.
		preInit();
		tag = getClass().getName();
		currentActivity = this;
		((BaseApplication) getApplication()).getActivityManager().pushActivity(this);
		// Loaded before initLayout, so every later hook can read properties.
		properties = Config.getInstance().getProperties();
		initLayout();
		initData();
		initListeners();
		initOthers();
		LogUtil.info(tag, "创建");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Subclass cleanup runs before the activity leaves the shared stack.
		releaseResources();
		((BaseApplication) getApplication()).getActivityManager().finishActivity(this);
		LogUtil.info(tag, "销毁");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.info(tag, "暂停");
		// Passes currentActivity, which onCreate set to this activity.
		MobclickAgent.onPause(currentActivity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.info(tag, "重新显示");
		MobclickAgent.onResume(currentActivity);
		resumeTime = System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackPressed() {
		// The default back handling ends the activity, and then it leaves the shared stack;
		// onDestroy later calls finishActivity for it as well.
		super.onBackPressed();
		((BaseApplication) getApplication()).getActivityManager().finishActivity(this);
	}
}
