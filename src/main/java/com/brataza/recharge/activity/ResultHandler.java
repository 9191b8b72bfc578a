/*
 * Handler for RechargeForLianLianNextActivity. A message with what == 1 carries a result string in
 * obj, which is sent to queryDepositResult with the reply routed to activity.payCallback. Other
 * codes are ignored.
 */
package com.brataza.recharge.activity;

import android.os.Handler;
import android.os.Message;

import com.brataza.recharge.entity.NuoYaPayResult;
import com.brataza.recharge.http.RechargeRequests;

class ResultHandler extends Handler {

	private final RechargeForLianLianNextActivity activity;

	ResultHandler(RechargeForLianLianNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = (String) msg.obj;
		switch (msg.what) {
			case 1:
				RechargeRequests.getInstance().queryDepositResult(result, NuoYaPayResult.class, activity.payCallback);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
