/*
 * Copies the first bank card from a card-list answer into UserCenterFragment's bankName and
 * bankNum. A failed request resets both to empty strings.
 */
package com.brataza.user.ui;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.Card;
import com.brataza.recharge.entity.CartResult;

class AccountCardCallback implements ResultCallback {
	final UserCenterFragment fragment;

	AccountCardCallback(UserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		if (result != null) {
			CartResult cardEntity = (CartResult) result;
			// A null result or an empty or missing list leaves the previous name and number in
			// place. Only onFailure clears them.
			if (cardEntity.getData() != null && !cardEntity.getData().isEmpty()) {
				Card userCard = cardEntity.getData().get(0);
				fragment.bankName = userCard.getBankName();
				fragment.bankNum = userCard.getBankNum();
			}
		}
	}

	@Override
	public void onFailure(Exception exception, String msg) {
		fragment.bankName = "";
		fragment.bankNum = "";
	}

}
