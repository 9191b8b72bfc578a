/*
 * Handles the pay-order reply in RechargeActivity. An OK reply carries a serial number, which is
 * used to query the payment result with activity.resultCallback while the dialog stays open. A
 * rejected reply or a network failure closes the dialog, re-enables the recharge button and shows
 * a toast or a network error.
 */
package com.brataza.recharge.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.NuoYaPay;
import com.brataza.recharge.entity.NuoYaPayResult;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.widgets.toast.ToastHelper;

/**
 * 充值请求
 */
class NuoYaPayCallback implements ResultCallback {

	private final RechargeActivity activity;

	NuoYaPayCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		if (result != null && result.isOk()) {
			//查询充值结果
			NuoYaPay payOrder = (NuoYaPay) result;
			// The serial number is the order id that the result query is keyed on.
			String orderId = payOrder.getSerialNo();
			RechargeRequests.getInstance().queryNuoyaPayResult(orderId, "NuoYaJinTong", NuoYaPayResult.class, activity.resultCallback);
		} else {
			activity.dismissDialog();
			activity.setRechargeButtonEnabled(true);
			ToastHelper.getInstance().show(activity.currentActivity,
					R.drawable.shibai_bai, result.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.dismissDialog();
		activity.setRechargeButtonEnabled(true);
		activity.showNetworkError();
	}
}
