/*
 * Pattern-lock listener LockActivity uses to check an existing gesture. Wrong attempts warn with
 * the count the lock view reports as remaining. Exhausting them signs the user out. A correct
 * pattern either turns the gesture off or goes on to the main tabs, depending on origin.
 */
package com.brataza.setting.activity;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.user.activity.LoginAcitivity;
import com.brataza.util.AppManager;
import com.brataza.widgets.lock.view.PatternLockListener;

class VerifyPatternListener implements PatternLockListener {

	final LockActivity activity;

	VerifyPatternListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternFailed() {
		// For example, a count of 2 shows a red warning that two more tries are allowed.
		if (activity.lockView.getErrorTimes() > 0) {
			activity.warnView.setText("密码错误，还可以再输入"
					+ activity.lockView.getErrorTimes() + "次");
			activity.warnView.setTextColor(activity.getResources().getColor(
					R.color.red));
		} else {
			// Out of tries: user data is cleared before LoginAcitivity opens with where=1001, and
			// the lock screen closes.
			AppManager.clearUserData();
			Intent intent = new Intent(activity.currentActivity,
					LoginAcitivity.class);
			intent.putExtra("where", 1001);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onPatternEntered(int[] password) {
		// With origin 100 the gesture flag is cleared. Any other origin opens MainTabActivity, and
		// the lock screen then finishes in either case.
		if (activity.origin == 100) {
			AppPrefs.getInstance2().setGesturePwd(false);
		} else {
			Intent intent = new Intent(activity.currentActivity,
					MainTabActivity.class);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
