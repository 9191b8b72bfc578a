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
	public void onSuccess(String data, String md5Key) {
		// Payment starts only when both the order data and the key are non-empty. Otherwise the
		// loading dialog closes and a network error is shown.
		if (StringUtil.isNotEmpty(data)
				&& StringUtil.isNotEmpty(md5Key)) {
			activity.sendPayRequest(data, md5Key);
		}else{
			activity.dismissDialog();
			activity.showNetworkError();
		}

	}
}
