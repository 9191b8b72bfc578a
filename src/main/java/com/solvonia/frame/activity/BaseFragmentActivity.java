package com.solvonia.frame.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solvonia.frame.config.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.Properties;

/**
 * 基础FragmentActivity,包含主要的处理逻辑,以便最大限度地减少子类的重复代码
 * 
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	/** 当前Activity的context */
	public Context currentContext;

	protected String tag = "BaseFragmentActivity";

	protected Properties properties;

	/**
	 * 预先初始化数据或者施用变量,可在这里取数据或者setContentView
	 */
	protected abstract void preInit();

	/**
	 * 初始化视图相关的资源
	 */
	protected abstract void initViews();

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// preInit runs before tag, currentContext and properties are set, so it must not rely on
		// them.
		preInit();
		tag = getClass().getName();
		currentContext = this;
		((BaseApplication)getApplication()).getActivityManager().pushActivity(this);
		properties = Config.getInstance().getProperties();
		initViews();
		initData();
		initListeners();
		initOthers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onPause and onResume pass this to MobclickAgent; the lifecycle does not call them after
		// onDestroy. However it ends, the activity leaves the shared stack here.
		currentContext = null;
		((BaseApplication)getApplication()).getActivityManager().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(currentContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(currentContext);
	}

	@Override
	public void onBackPressed() {
		// Leaves the activity stack at once; onDestroy removes it too, as it does every activity
		// that ends another way.
		super.onBackPressed();
		((BaseApplication)getApplication()).getActivityManager().finishActivity(this);
	}

}
