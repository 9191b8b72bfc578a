/*
 * Handles the confirm button of the hint dialog: it dismisses the dialog, then routes by the type
 * the screen passed in, where 1 opens trade-password setup and 2 opens real-name verification.
 */
package com.brataza.zhaiquan.activity;

import android.content.Intent;
import android.view.View;

import com.brataza.setting.activity.SetDealPwdActivity;
import com.brataza.user.activity.RealNameActivity;

class EnsureClickListener implements View.OnClickListener {
	final ZhaiquanDetailActivity detailActivity;
	final int actionType;

	EnsureClickListener(ZhaiquanDetailActivity activity, int type) {
		this.detailActivity = activity;
		this.actionType = type;
	}

	@Override
	public void onClick(View v) {
		detailActivity.hintDialog.dismiss();
		Intent intent;
		// Any other type only dismisses the dialog and opens nothing.
		switch (actionType) {
		case 1:
			intent = new Intent(detailActivity.currentActivity, SetDealPwdActivity.class);
			detailActivity.startActivity(intent);
			break;
		case 2:
			intent = new Intent(detailActivity.currentActivity, RealNameActivity.class);
			detailActivity.startActivity(intent);
			break;
		}
	}
}
