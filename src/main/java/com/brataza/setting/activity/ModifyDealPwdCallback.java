/*
 * Handles the server reply to a trade-password change for ModifyDealPwdActivity. Both paths
 * dismiss the loading dialog first. An OK result shows a success toast and closes the screen. Any
 * other result shows the server's description, and a transport failure shows the shared network
 * error.
 */
package com.brataza.setting.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class ModifyDealPwdCallback implements ResultCallback {

	final ModifyDealPwdActivity activity;

	ModifyDealPwdCallback(ModifyDealPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		activity.dismissDialog();
		if (result != null && result.isOk()) {
			ToastHelper.getInstance().show(activity.currentActivity,
					R.drawable.chenggong_bai, "密码修改成功");
			activity.finish();
		} else {
			ToastHelper.getInstance().show(activity.currentActivity,
					R.drawable.shibai_bai, result.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception e, String errorMsg) {
		activity.dismissDialog();
		activity.showNetworkError();
	}
}
