/*
 * A click listener for TixianActivity's password dialog that always dismisses the dialog first.
 * When built with action 1 it then opens SetDealPwdActivity, and with any other action it does
 * nothing more.
 */
package com.brataza.user.activity;

import android.content.Intent;
import android.view.View;

import com.brataza.setting.activity.SetDealPwdActivity;

class TixianSetPwdClickListener implements View.OnClickListener {

	final TixianActivity activity;
	final int action;

	TixianSetPwdClickListener(TixianActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.passwordDialog.dismiss();
		switch (action) {
		case 1:
			Intent intent = new Intent(activity.currentActivity, SetDealPwdActivity.class);
			activity.startActivity(intent);
			break;
		default:

			break;
		}

	}
}
