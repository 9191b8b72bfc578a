/*
 * Fills TixianActivity's bankNameExtra and bankNumExtra from a card-list reply. A failed request
 * sets both of them to empty strings.
 */
package com.brataza.user.activity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.Card;
import com.brataza.recharge.entity.CartResult;

class TixianCardCallback implements ResultCallback {

	final TixianActivity activity;

	TixianCardCallback(TixianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity responseEntity) {
		if (responseEntity != null) {

			CartResult result = (CartResult) responseEntity;

			if (result.getData() != null && !result.getData().isEmpty()) {

				// Only the first card is used. A null or empty list leaves whatever values the two
				// fields already held.
				Card card = result.getData().get(0);
				activity.bankNameExtra = card.getBankName();
				activity.bankNumExtra = card.getBankNum();
			}
		}
	}

	@Override
	public void onFailure(Exception exception, String message) {
		activity.bankNameExtra = "";
		activity.bankNumExtra = "";
	}
}
