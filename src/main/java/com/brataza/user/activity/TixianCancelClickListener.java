/*
 * A click listener that cancels TixianActivity's password dialog, whichever view was clicked.
 */
package com.brataza.user.activity;

import android.view.View;

class TixianCancelClickListener implements View.OnClickListener {

	final TixianActivity activity;

	TixianCancelClickListener(TixianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.passwordDialog.cancel();
	}
}
