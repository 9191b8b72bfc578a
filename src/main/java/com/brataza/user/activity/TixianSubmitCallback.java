/*
 * Handles the reply to a Tixian submission. An OK reply shows a fixed success message and finishes
 * TixianActivity, and a non-OK reply shows the server's description. A network failure shows a
 * fixed failure message and leaves the activity open.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class TixianSubmitCallback implements ResultCallback {

	final TixianActivity activity;

	TixianSubmitCallback(TixianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity responseEntity) {
		if (responseEntity != null && responseEntity.isOk()) {
			ToastHelper.getInstance().show(activity.currentActivity, R.drawable.chenggong_bai, "提现申请成功，将在1-2个工作日到账！");
			activity.finish();
		} else {
			ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai, responseEntity.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception exception, String message) {
		ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai, "提现失败，请重试！");
	}

}
