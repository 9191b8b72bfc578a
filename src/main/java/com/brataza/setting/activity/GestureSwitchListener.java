/*
 * Opens LockActivity whenever the gesture-password switch is flipped to a state that differs from
 * the stored gesture flag. Nothing is saved here, so the actual change is left to LockActivity.
 */
package com.brataza.setting.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.brataza.app.prefs.AppPrefs;

class GestureSwitchListener implements
		CompoundButton.OnCheckedChangeListener {

	final ManagerPwdActivity activity;

	GestureSwitchListener(ManagerPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Intent intent = new Intent(activity.currentActivity, LockActivity.class);
		// Switched off while a gesture is stored sends what=1 with where=100.
		if (AppPrefs.getInstance2().isGesturePwd() && !isChecked) {
			intent.putExtra("what", 1);
			intent.putExtra("where", 100);
			activity.startActivity(intent);
		} else if (!AppPrefs.getInstance2().isGesturePwd() && isChecked) {
			intent.putExtra("what", 0);
			intent.putExtra("where", 100);
			activity.startActivity(intent);
		}
	}
}
