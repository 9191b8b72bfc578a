/*
 * Closes the sign dialog and records today's marker, so PointSignCallback skips the prompt for
 * this user until the date changes.
 */
package com.brataza.homepage.avtivity;

import android.view.View;

import com.brataza.app.prefs.AppPrefs;

class SignCancelListener implements View.OnClickListener {

	MainTabActivity activity;

	SignCancelListener(MainTabActivity mainTabActivity) {
		this.activity = mainTabActivity;
	}

	@Override
	public void onClick(View v) {
		activity.signDialog.dismiss();
		AppPrefs.getInstance2().setTodayShow(activity.today+",1,"+AppPrefs.getInstance2().getUserId());
	}
}
