/*
 * Turns the deposit-result query for RechargeForLianLianNextActivity into a RechargeResultActivity
 * launch. An OK result passes status "00" with the balance and deposit amount. Any other result
 * passes "11" with the response description. A network failure shows an error and opens no result
 * screen.
 */
package com.brataza.recharge.activity;

import android.content.Intent;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.NuoYaPayResult;
import com.brataza.recharge.entity.NuoYaPayResultEntity;

class LianLianResultCallback implements ResultCallback {

	private final RechargeForLianLianNextActivity activity;

	LianLianResultCallback(RechargeForLianLianNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		activity.dismissDialog();
		if (result != null && result.isOk()) {
			NuoYaPayResult payResult = (NuoYaPayResult) result;
			//充值信息
			NuoYaPayResultEntity entity = payResult.getData();
			Intent intent = new Intent(activity.currentActivity, RechargeResultActivity.class);
			// These extra keys must match what RechargeResultActivity reads, including the
			// spelling "TradeSatus".
			intent.putExtra("TradeSatus", "00");
			intent.putExtra("Avaibalance", entity.getAvaibalance());
			intent.putExtra("chongzhiString", entity.getDeposit());
			activity.startActivity(intent);
		} else {
			activity.dismissDialog();
			NuoYaPayResult payResult = (NuoYaPayResult) result;
			payResult.getData();
			Intent intent = new Intent(activity.currentActivity, RechargeResultActivity.class);
			// RechargeResultActivity treats any status other than "00" as a failure and shows
			// errorString.
			intent.putExtra("TradeSatus", "11");
			intent.putExtra("errorString", result.getRespDesc());
			activity.startActivity(intent);
		}

	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.dismissDialog();
		activity.showNetworkError();
	}
}
