/*
 * Handles the reply to a card-binding request from AddCardsActivity and always closes the
 * activity's progress dialog first. An OK reply builds a BankCard from the stored user id, the
 * bank name under key "0" of bankInfo, the typed card number, bankCode and the account's real
 * name. It then saves that card through the activity's userDao, sets the bind flag and finishes
 * the activity. A non-OK reply shows the server's description, and a network failure shows the
 * string resource please_check_network.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.BankCard;
import com.brataza.widgets.toast.ToastHelper;

class BindCardCallback implements ResultCallback {

	final AddCardsActivity activity;

	BindCardCallback(AddCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity responseEntity) {
		activity.dismissDialog();
		if (responseEntity != null && responseEntity.isOk()) {
			ToastHelper.getInstance().show(activity.currentActivity, R.drawable.chenggong_bai, "绑定成功！");

			activity.bankCard = new BankCard();
			activity.bankCard.setCusid(AppPrefs.getInstance2().getUserId());
			String bankNameString = AddCardsActivity.bankInfo.get("0");
			activity.bankCard.setBankname(bankNameString);
			String cardNo = activity.cardNumEdit.getText().toString();
			activity.bankCard.setCardno(cardNo);
			activity.bankCard.setBankid(activity.bankCode);
			// 真实姓名
			final String realname = activity.accountInfo.getRealname();
			activity.bankCard.setName(realname);
			activity.userDao.saveBankCard(activity.bankCard);

			// The "1" flag is written only on the OK path, after the card record has been saved.
			activity.userDao.updateBindCard("1");

			activity.finish();
		} else {
			ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai, responseEntity.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception exception, String message) {
		activity.dismissDialog();

		ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai, activity.currentActivity.getResources().getString(R.string.please_check_network));
	}

}
