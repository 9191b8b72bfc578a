/*
 * Same behavior as SettingPushSwitchListener, bound to SysConfigActivity. Checking resumes JPush
 * and stores "open", while unchecking stops it and stores "close", so both settings screens read
 * the same preference.
 */
package com.brataza.setting.activity;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.brataza.app.prefs.AppPrefs;

class SysConfigPushSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final SysConfigActivity activity;
	SysConfigPushSwitchListener(SysConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
            JPushInterface.resumePush(activity.getApplicationContext());
            AppPrefs.getInstance2().setJpushOpen("open");
        }else{
            JPushInterface.stopPush(activity.getApplicationContext());
            AppPrefs.getInstance2().setJpushOpen("close");
        }
	}
}
