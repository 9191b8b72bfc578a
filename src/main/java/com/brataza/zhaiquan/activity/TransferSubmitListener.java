/*
 * Bridges the password dialog to the purchase: once a password is entered it shows a loading
 * dialog, then submits the buy with that password.
 */
package com.brataza.zhaiquan.activity;

import com.brataza.widgets.dialog.PaymentCallback;

class TransferSubmitListener implements PaymentCallback {
	final ZhaiquanDetailActivity detailActivity;

	TransferSubmitListener(ZhaiquanDetailActivity activity) {
		this.detailActivity = activity;
	}

	@Override
	public void onPasswordEntered(String password) {
		detailActivity.showLoading("正在提交...", true);
		detailActivity.submitTransfer(password);
	}
}
