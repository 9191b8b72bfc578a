/*
 * Final step of the RechargeActivity recharge. The payment-result query opens
 * RechargeResultActivity with status "00", the balance and the deposit on an OK result, or with
 * "11" and the response description otherwise. Only the network-failure path re-enables the
 * recharge button; the other paths move on to the result screen.
 */
package com.brataza.recharge.activity;

import android.content.Intent;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.NuoYaPayResult;
import com.brataza.recharge.entity.NuoYaPayResultEntity;

/**
 * 查询支付结果
 */
class PayResultCallback implements ResultCallback{

	private final RechargeActivity activity;

	PayResultCallback(RechargeActivity activity) {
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
			intent.putExtra("TradeSatus", "00");
			// The balance and deposit are passed as strings; the result screen adds the currency
			// unit when it shows them.
			intent.putExtra("Avaibalance", entity.getAvaibalance());
			intent.putExtra("chongzhiString", entity.getDeposit());
			activity.startActivity(intent);

		} else {
			activity.dismissDialog();
			NuoYaPayResult payResult = (NuoYaPayResult) result;
			payResult.getData();
			Intent intent = new Intent(activity.currentActivity, RechargeResultActivity.class);
			intent.putExtra("TradeSatus", "11");
			intent.putExtra("errorString", result.getRespDesc());
			activity.startActivity(intent);
		}

	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.dismissDialog();
		activity.setRechargeButtonEnabled(true);
		activity.showNetworkError();
	}
}
