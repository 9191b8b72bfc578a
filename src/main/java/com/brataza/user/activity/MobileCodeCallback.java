/*
 * Handles the reply to a request made from RegisterNextActivity. An OK reply copies the trimmed
 * referral input into the activity's referrer field, and any other reply shows its description in
 * a toast.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.MobileCodeEntity;
import com.brataza.widgets.toast.ToastHelper;

class MobileCodeCallback implements ResultCallback {

	final RegisterNextActivity activity;

	MobileCodeCallback(RegisterNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity responseEntity) {
		// The cast means the request must have been sent with MobileCodeEntity as its reply type.
		MobileCodeEntity responseObject = (MobileCodeEntity) responseEntity;
		if (responseObject != null && responseObject.isOk()) {

			activity.referrer = activity.referralInput.getText().toString().trim();
		} else {
			
			ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai, responseObject.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception exception, String message) {
		
	}

}
