/*
 * Second step of the NuoYa recharge in RechargeActivity. Once verification returns OK, it sends
 * the pay request for activity.amount and routes the reply to activity.rechargeCallback. Otherwise
 * it closes the dialog, re-enables the recharge button and reports the error.
 */
package com.brataza.recharge.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.NuoYaPay;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.widgets.toast.ToastHelper;

/**
 * 验证完后去充值
 *
 */
class NuoYaConfirmCallback implements ResultCallback {

	private final RechargeActivity activity;

	NuoYaConfirmCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		if (result != null && result.isOk()) {
			// The dialog is left open here because the request chain continues.
			RechargeRequests.getInstance().pay(activity.amount, "NuoYaJinTong", NuoYaPay.class, activity.rechargeCallback);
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
