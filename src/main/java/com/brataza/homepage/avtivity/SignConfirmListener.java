/*
 * Closes the sign dialog and starts the sign-in request through MainTabActivity.doPointSign.
 */
package com.brataza.homepage.avtivity;

import android.view.View;

class SignConfirmListener implements View.OnClickListener {

	MainTabActivity activity;

	SignConfirmListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.signDialog.dismiss();
		activity.doPointSign();
		
	}
}
