/*
 * Typed accessors over the inherited preferences object, with one fixed key per value. Each setter
 * opens an editor, writes one key and commits. Each getter returns a default when the key is
 * absent: "" for strings, false for flags, 0 for the version, and "open" for the push switch.
 * Callers reach it through getInstance2, which creates one instance on first use and shares it
 * afterwards.
 */
package com.brataza.app.prefs;

import android.content.SharedPreferences.Editor;

import com.solvonia.frame.prefs.AppPreferences;

public class AppPrefs extends  AppPreferences{
	private static AppPrefs instance2=null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AppPrefs getInstance2() {
		if (instance2 == null) {
			instance2 = new AppPrefs();
		}
		return instance2;
	}

	/**
	 * 设置版本信息
	 * 
	 * @param version
	 */
	public void setVersion(int version) {
		// commit writes synchronously on the calling thread, so a getter called right after sees
		// the new value.
		Editor editor = preferences.edit();
		editor.putInt("version", version);
		editor.commit();
	}
	
	public int getVersion() {
		// Returns 0 when no version has ever been stored. WelcomeActivity compares this with the
		// installed version code to decide whether to show the guide.
		return preferences.getInt("version", 0);
	}
	
	/**
	 * 设置token值
	 * 
	 * @param token
	 */
	public void setToken(String token) {
		Editor editor = preferences.edit();
		editor.putString("token", token);
		editor.commit();
	}

	public String getToken() {
		return preferences.getString("token", "");
	}

	/**
	 * 设置是否登录
	 * 
	 * @param isLogin
	 */
	public void setLogin(boolean isLogin) {
		Editor editor = preferences.edit();
		editor.putBoolean("islogin", isLogin);
		editor.commit();
	}

	public boolean isLogin() {
		// Defaults to false, so a fresh install counts as logged out.
		return preferences.getBoolean("islogin", false);
	}

	/**
	 * 设置用户id
	 * 
	 * @param userId
	 */
	public void setUserId(String userId) {
		Editor editor = preferences.edit();
		editor.putString("userid", userId);
		editor.commit();
	}

	public String getUserId() {
		return preferences.getString("userid", "");
	}

	/**
	 * 设置是否实名认证
	 * 
	 * @param isReal
	 */
	public void setRealName(boolean isReal) {
		Editor editor = preferences.edit();
		editor.putBoolean("isrealname", isReal);
		editor.commit();
	}

	public boolean isRealName() {
		return preferences.getBoolean("isrealname", false);
	}

	/**
	 * 设置用户的手机号
	 * 
	 * @param mobile
	 */
	public void setUserMobile(String mobile) {
		Editor editor = preferences.edit();
		editor.putString("user_mobile", mobile);
		editor.commit();
	}

	public String getUserMobile() {
		return preferences.getString("user_mobile", "");
	}
	
	/**
	 * 设置用户登录方式的名称
	 * 
	 * @param input
	 */
	public void setUserLoginInput(String input) {
		Editor editor = preferences.edit();
		editor.putString("user_login_input", input);
		editor.commit();
	}
	
	public String getUserLoginInput()
	{
		return preferences.getString("user_login_input", "");
	}

	/**
	 * 设置是否开启交易密码
	 * 
	 * @param tradePwd
	 */
	public void setTradePwd(boolean tradePwd) {
		Editor editor = preferences.edit();
		editor.putBoolean("is_trade_pwd", tradePwd);
		editor.commit();
	}

	/**
	 * This flag and the gesture flag below default to false. AppManager.clearUserData writes them
	 * back to false on logout.
	 */
	public boolean isTradePwd() {
		return preferences.getBoolean("is_trade_pwd", false);
	}

	/**
	 * 设置是否开启手势密码
	 * 
	 * @param gestruePwd
	 */
	public void setGesturePwd(boolean gestruePwd) {
		Editor editor = preferences.edit();
		editor.putBoolean("is_gesture_pwd", gestruePwd);
		editor.commit();
	}

	public boolean isGesturePwd() {
		return preferences.getBoolean("is_gesture_pwd", false);
	}

	/**
	 * Stores the numbers as a comma-terminated list. For example, {1,5,9} is stored as "1,5,9,".
	 */
	public void setHandPswd(int[] handpswd) {
		String value = "";
		for (int i : handpswd) {
			value += i + ",";
		}
		Editor editor = preferences.edit();
		editor.putString("handpswd", value);
		editor.commit();
	}

	public int[] getHandPswd() {
		String handpswd = preferences.getString("handpswd", "");
		if (handpswd != null) {
			// split drops the trailing empty piece. For example, "1,5,9," yields three entries,
			// which are parsed back into {1,5,9}.
			String[] ss = handpswd.split(",");
			int[] s = new int[ss.length];
			if (ss.length > 1) {
				for (int i = 0; i < ss.length; i++) {
					s[i] = Integer.valueOf(ss[i]);
				}
			}
			return s;
		} else {
			return new int[] {};
		}
	}

	/**
	 * 设置用户名
	 * 
	 * @param username
	 */
	public void setUsername(String username) {
		Editor editor = preferences.edit();
		editor.putString("username", username);
		editor.commit();
	}

	public String getUsername() {
		return preferences.getString("username", "");
	}

	/**
	 * 设置签到
	 * 
	 * @param sgin
	 */
	public void setSign(String sgin) {
		Editor editor = preferences.edit();
		editor.putString("issgin", sgin);
		editor.commit();
	}

	public String getSign() {
		return preferences.getString("issgin", "");
	}

	/**
	 * 设置今日是否显示
	 * 
	 * @param show
	 */
	public void setTodayShow(String show) {
		Editor editor = preferences.edit();
		editor.putString("todayisshow", show);
		editor.commit();
	}

	public String getTodayShow() {
		return preferences.getString("todayisshow", "");
	}

	/***
	 * 是否打开极光
	 * 
	 * @param isOpen
	 */
	public void setJpushOpen(String isOpen) {
		Editor editor = preferences.edit();
		editor.putString("isopen_jpush", isOpen);
		editor.commit();
	}

	public String getJpushOpen() {
		// Unlike the other string keys, this one defaults to "open", so push counts as on until
		// something stores another value.
		return preferences.getString("isopen_jpush", "open");
	}
	
	/**
	 * CFD 签到次数
	 * @param cfdSignCount
	 */
	public void setCfdSignCount(String cfdSignCount) {
		Editor editor = preferences.edit();
		editor.putString("cfdSignCount", cfdSignCount);
		editor.commit();
	}
	
	public String getCfdSignCount() {
		return preferences.getString("cfdSignCount", "");
	}
	
	/**
	 * Only a setter exists here. GuidePageFragment.goHome writes false once the user leaves the
	 * guide.
	 */
	public void setShowGuide(boolean showGuide){
		Editor editor = preferences.edit();
		editor.putBoolean("isshowguide", showGuide);
		editor.commit();
	}
}
