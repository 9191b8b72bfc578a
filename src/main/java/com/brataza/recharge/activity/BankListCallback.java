/*
 * Handles the bank-list request for BankList. The loading dialog closes on every outcome. An OK
 * result replaces the activity's banks and refreshes its adapter, and a failure shows a network
 * error.
 */
package com.brataza.recharge.activity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.BanksList;

class BankListCallback implements ResultCallback {

	private final BankList activity;

	BankListCallback(BankList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		activity.dismissDialog();

		if (result != null) {
			if (result.isOk()) {
				BanksList banksList = (BanksList) result;

				// The list is cleared first, so each load replaces the banks rather than adding to
				// them.
				activity.banks.clear();
				activity.banks.addAll(banksList.getData());
				activity.bankAdapter.updateEntities(activity.banks);
			}
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.dismissDialog();
		activity.showNetworkError();
	}
}
