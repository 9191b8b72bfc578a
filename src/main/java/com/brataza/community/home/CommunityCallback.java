/*
 * Receives the forum-info reply for a CommunityFragment: either outcome first dismisses its
 * loading dialog, then a valid reply goes to bindData and a failure shows a fixed toast.
 */
package com.brataza.community.home;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.community.entity.ComEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class CommunityCallback implements ResultCallback {

	final CommunityFragment fragment;
	
	CommunityCallback(CommunityFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onSuccess(BaseEntity entity) {
		fragment.hideLoading();
		// A null or not-ok reply leaves the views showing their earlier values.
		if (entity == null || !entity.isOk()) {
			return;
		}
		ComEntity forum = (ComEntity) entity;
		fragment.bindData(forum);
	}

	@Override
	public void onFailure(Exception e, String msg) {
		fragment.hideLoading();
		ToastHelper.getInstance().show(fragment.context,R.drawable.shibai_bai, "请求异常,请检查网络或稍后重试");
	}

}
