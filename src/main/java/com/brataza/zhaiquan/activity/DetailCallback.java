/*
 * Receives the detail request's reply for the detail screen. The loading dialog is closed on every
 * path; an ok reply's data is handed to bindInfo to fill the views, and a reply that is not ok
 * toasts its description.
 */
package com.brataza.zhaiquan.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;
import com.brataza.zhaiquan.entity.ZhaiquanDetailEntity;
import com.brataza.zhaiquan.entity.ZhaiquanInfo;

class DetailCallback implements ResultCallback {
	final ZhaiquanDetailActivity detailActivity;

	DetailCallback(ZhaiquanDetailActivity activity) {
		this.detailActivity = activity;
	}

	@Override
	public void onSuccess(BaseEntity response) {
		detailActivity.dismissDialog();
		if (response != null && response.isOk()) {
			// The cast holds because loadDetail asks for ZhaiquanDetailEntity as the response
			// type.
			ZhaiquanDetailEntity item = (ZhaiquanDetailEntity) response;
			ZhaiquanInfo zhaiquan = item.getData();
			detailActivity.bindInfo(zhaiquan);
		} else {
			detailActivity.dismissDialog();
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
