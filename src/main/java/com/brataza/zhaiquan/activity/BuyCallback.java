/*
 * Reports the outcome of a buy request back to the detail screen. The loading dialog is closed on
 * every path; an ok reply toasts success and closes the screen, a reply that is not ok toasts its
 * description, and a network failure shows the shared error.
 */
package com.brataza.zhaiquan.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class BuyCallback implements ResultCallback {

	final ZhaiquanDetailActivity detailActivity;

	BuyCallback(ZhaiquanDetailActivity activity) {
		this.detailActivity = activity;
	}

	@Override
	public void onSuccess(BaseEntity response) {
		detailActivity.dismissDialog();
		if (response != null && response.isOk()) {
			ToastHelper.getInstance().show(detailActivity.currentActivity, R.drawable.chenggong_bai, "购买成功！");
			detailActivity.finish();
		} else {
			ToastHelper.getInstance().show(detailActivity.currentActivity, R.drawable.shibai_bai,
					response.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception error, String content) {
		detailActivity.dismissDialog();
		detailActivity.showNetworkError();
	}
}
