/*
 * Pattern-lock listener LockActivity uses while a new gesture is being set. A completed pattern is
 * saved to preferences and the gesture flag is turned on. A failed attempt either warns about a
 * mismatch or closes the lock screen.
 */
package com.brataza.setting.activity;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.widgets.lock.view.PatternLockListener;

class SetPatternListener implements PatternLockListener {

	final LockActivity activity;

	SetPatternListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternFailed() {
		// A positive count from the lock view keeps the screen open with a red "patterns differ"
		// warning. Zero means no tries remain, so the screen closes without saving.
		if (activity.lockView.getErrorTimes() > 0) {
			activity.warnView.setText("两次密码不一致！");
			activity.warnView.setTextColor(activity.getResources().getColor(
					R.color.red));
		} else {
			activity.finish();
		}
	}

	@Override
	public void onPatternEntered(int[] password) {
		AppPrefs.getInstance2().setHandPswd(password);
		AppPrefs.getInstance2().setGesturePwd(true);
		// Only when origin is 1001 does the flow continue to MainTabActivity. Every other origin
		// just returns to the previous screen.
		if (activity.origin == 1001) {
			Intent intent = new Intent(activity.currentActivity,
					MainTabActivity.class);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
