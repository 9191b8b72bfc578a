/*
 * Handles the online bank-list request for BanksActivity. The dialog closes on every path, and an
 * OK PayBankList replaces the activity's banks and pushes them to its adapter. A null or non-OK
 * result changes nothing else.
 */
package com.brataza.recharge.activity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.PayBankList;

/**
 * 线上获取银行列表回调
 *
 */
class BanksCallback implements ResultCallback {

	private final BanksActivity activity;

	BanksCallback(BanksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		activity.dismissDialog();

		if (result != null) {
			if (result.isOk()) {
				PayBankList bankList = (PayBankList) result;

				activity.banks.clear();
				activity.banks.addAll(bankList.getData());
				activity.bankAdapter.updateBanks(activity.banks);
			}
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.dismissDialog();
		activity.showNetworkError();
	}
}
