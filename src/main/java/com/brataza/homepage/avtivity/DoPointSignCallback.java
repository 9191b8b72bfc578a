/*
 * Applies the reply to a sign-in request: on success it stores the new sign count and today's
 * marker, then broadcasts a refresh; otherwise it shows an error toast.
 */
package com.brataza.homepage.avtivity;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.DoPointSign;
import com.brataza.widgets.toast.ToastHelper;

class DoPointSignCallback implements ResultCallback {


	MainTabActivity activity;

	DoPointSignCallback(MainTabActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onSuccess(BaseEntity result) {
		if (result.isOk()) {
			// The cast holds because doPointSign asks for DoPointSign.class as the result type.
			DoPointSign doPointSign = (DoPointSign) result;
			AppPrefs.getInstance2().setCfdSignCount(doPointSign.getCfdSignCount());
			// Writes the same "today,1,userId" marker that PointSignCallback checks, so the prompt
			// is not shown again today for this user.
			AppPrefs.getInstance2().setTodayShow(activity.today+",1,"+AppPrefs.getInstance2().getUserId());
			AppPrefs.getInstance2().setSign(activity.today+",1,"+AppPrefs.getInstance2().getUserId());
			// Sent so any receiver registered for this action can react to the new sign state.
			Intent intent = new Intent("com.brataza.app.refresh.qiandao");
			activity.currentContext.sendBroadcast(intent);
		}else{
			ToastHelper.getInstance().show(activity.currentContext, R.drawable.shibai_bai, result.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		ToastHelper.getInstance().show(activity.currentContext, R.drawable.shibai_bai, "网络请求异常！");
	}

}
