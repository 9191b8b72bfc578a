package com.brataza.recharge.activity;

import com.solvonia.frame.util.StringUtil;

class LianLianCallback implements PayCallback {

	private final RechargeForLianLianNextActivity activity;

	LianLianCallback(RechargeForLianLianNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e, String msg) {
		activity.dismissDialog();
		activity.showNetworkError();
	}

	@Override
	public void onSuccess(String payToken, String orderId) {
		// Payment starts only when both the token and the order id are non-empty. Otherwise the
		// loading dialog closes and a network error is shown.
		if (StringUtil.isNotEmpty(payToken)
				&& StringUtil.isNotEmpty(orderId)) {
			activity.sendPayRequest(payToken, orderId);
		}else{
			activity.dismissDialog();
			activity.showNetworkError();
		}

	}
}
