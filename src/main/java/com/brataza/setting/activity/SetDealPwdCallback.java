/*
 * Completes the trade-password setup for SetDealPwdActivity. Each reply first closes the loading
 * dialog. An OK result toasts success, sets the local trade-password flag and closes the screen.
 * Other results show the server's description, and network failures show the shared error.
 */
package com.brataza.setting.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class SetDealPwdCallback implements ResultCallback {

	final SetDealPwdActivity activity;

	SetDealPwdCallback(SetDealPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity result) {
		activity.dismissDialog();
		if (result != null && result.isOk()) {
			ToastHelper.getInstance().show(activity.currentActivity,
					R.drawable.chenggong_bai, "交易密码设置成功");
			// The flag is written only after the server confirms, so a failed request leaves it
			// untouched.
			AppPrefs.getInstance2().setTradePwd(true);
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
