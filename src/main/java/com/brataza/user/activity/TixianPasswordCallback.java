/*
 * Passes the password from the payment dialog straight to TixianActivity.submitWithdraw, holding
 * the activity for as long as the callback is kept.
 */
package com.brataza.user.activity;

import com.brataza.widgets.dialog.PaymentCallback;

class TixianPasswordCallback implements PaymentCallback {

	final TixianActivity activity;

	TixianPasswordCallback(TixianActivity activity) {
		this.activity = activity;
	}

	/**
	 * Forwards the password typed in the dialog to the withdrawal request.
	 */
	@Override
	public void onPasswordEntered(String psw) {
		activity.submitWithdraw(psw);
	}
}
