/*
 * Mirrors the push switch into JPush and preferences. Checking resumes push and unchecking stops
 * it, then stores "open" or "close", which are the only two values that SettingActivity and
 * SysConfigActivity compare against when restoring the switch.
 */
package com.brataza.setting.activity;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.brataza.app.prefs.AppPrefs;

class SettingPushSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;
	SettingPushSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
            // The application context is passed, not the activity itself.
            JPushInterface.resumePush(activity.getApplicationContext());
            AppPrefs.getInstance2().setJpushOpen("open");
        }else{
            JPushInterface.stopPush(activity.getApplicationContext());
            AppPrefs.getInstance2().setJpushOpen("close");
        }
	}
}
