/*
 * Every dismissal, including one from either button, writes today's "today,1,userId" marker, so
 * the prompt stays hidden for this user for the rest of the day.
 */
package com.brataza.homepage.avtivity;

import android.app.AlertDialog;
import android.content.Context;

import com.brataza.app.prefs.AppPrefs;

class SignDialog extends AlertDialog {

	MainTabActivity activity;

	protected SignDialog(MainTabActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		AppPrefs.getInstance2().setTodayShow(
				activity.today + ",1,"
						+ AppPrefs.getInstance2().getUserId());
	}
}
