/*
 * Fills the bound-card state of RechargeForLianLianActivity from the card query. If the first card
 * has a bank name and number, noAgree is set to "1" and the card field is locked to show
 * "name(number)"; otherwise noAgree is "0". A failure resets all three fields to "0" and empty
 * strings.
 */
package com.brataza.recharge.activity;

import java.util.List;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.Card;
import com.brataza.recharge.entity.CartResult;
import com.solvonia.frame.util.StringUtil;

class CardLoadCallback implements ResultCallback {

	private final RechargeForLianLianActivity activity;

	CardLoadCallback(RechargeForLianLianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		if (result != null) {
			CartResult cardResult = (CartResult) result;
			List<Card> cards = cardResult.getData();
			if (cards != null && !cards.isEmpty()){
				Card card = cards.get(0);

				activity.bankName = card.getBankName();
				activity.bankNum = card.getBankNum();
			}
			// This checks the activity's fields, not only the new card, so values left by an
			// earlier call still count when the list is empty. Example: bankName "X" and bankNum
			// "1234" show "X(1234)".
			if (StringUtil.isNotEmpty(activity.bankName)
					&& StringUtil.isNotEmpty(activity.bankNum)) {
				activity.noAgree = "1";
				activity.cardNoEt.setText(activity.bankName + "(" + activity.bankNum
						+ ")");
				activity.cardNoEt.setEnabled(false);
			} else {    //未签约 0
				activity.noAgree = "0";
			}
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.noAgree = "0";
		activity.bankName = "";
		activity.bankNum = "";
	}

}
