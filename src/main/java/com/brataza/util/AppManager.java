/*
 * Static helpers for logging out and exiting. clearUserData resets the session-related values in
 * AppPrefs. exitApp finishes all activities, releases components, stops AppService and closes the
 * database, in that order, before killing the process.
 */
package com.brataza.util;

import android.content.Context;
import android.content.Intent;

import com.brataza.app.db.DatabaseHelper;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.service.AppService;
import com.solvonia.frame.activity.BaseApplication;
import com.solvonia.frame.component.ComponentManager;
import com.solvonia.frame.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 这个类管理app的相关事务，比如清空本地，清除session等
 * 
 */
public class AppManager {

	
	/***
	 * 初始化用户数据
	 */
	public static void clearUserData(){
		//1.清除logined
		AppPrefs.getInstance2().setLogin(false);
		AppPrefs.getInstance2().setRealName(false);
		// The token, mobile number, username and sign are reset to "", the same value their
		// getters return when unset. The user id, login input and gesture pattern are left as
		// stored.
		AppPrefs.getInstance2().setToken("");
		AppPrefs.getInstance2().setUserMobile("");
		AppPrefs.getInstance2().setTradePwd(false);
		AppPrefs.getInstance2().setUsername("");
		AppPrefs.getInstance2().setGesturePwd(false);
		AppPrefs.getInstance2().setSign("");
	}

	/**
	 * 退出应用程序
	 */
	public static void exitApp(Context context) {
		//关闭所有的activity
		((BaseApplication) context.getApplicationContext())
				.getActivityManager().finishAllActivities();
		
		//释放所有的组件
		ComponentManager.getInstance().release();;
		
		//停止所有的服务
		context.stopService(new Intent(context, AppService.class));
		
		//关闭数据库
		DatabaseHelper.getInstance(context).closeDatabase();
		
		// The final steps must stay in this order. The umeng call lets analytics record the
		// session ending, and killProcess ends the process, so nothing after it runs.
		LogUtil.info("CloseApp","已关闭所有activity");
		//关闭umeng
		MobclickAgent.onKillProcess(context);
		//最后结束进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
