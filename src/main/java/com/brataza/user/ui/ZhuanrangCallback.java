/*
 * Takes each transfer-list response for its fragment. It hides the loading dialog and turns off
 * showLoading so later loads show no dialog, clears the rows on a refresh, and appends the page
 * parsed by list type. The pull animations are stopped in every outcome.
 */
package com.brataza.user.ui;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.MyZhuanrangListEntity;
import com.brataza.user.entity.ZhuanrangListEntity;
import com.brataza.widgets.toast.ToastHelper;

/**
 * Callback for zhuanrang (transfer) list requests.
 */
class ZhuanrangCallback implements ResultCallback {
	final ZhuanrangListFragment owner;

	ZhuanrangCallback(ZhuanrangListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseEntity entity) {
		owner.dismissLoading();
		owner.showLoading = false;
		if (entity != null && entity.isOk()) {
			if (owner.refreshing) {
				owner.entities.clear();
			}
			// Type "0" carries a ZhuanrangListEntity and types "1" and "2" a
			// MyZhuanrangListEntity; any other type appends nothing but still refreshes the
			// adapter.
			if (owner.type.equals("0")) {
				ZhuanrangListEntity res = (ZhuanrangListEntity) entity;
				owner.entities.addAll(res.getData());
				// A short page, such as 3 of 10, sets the no-more footer.
				if (res.getData().size() < owner.pageSize) {
					owner.listView.setFootText("没有更多了~");
				}
			} else if (owner.type.equals("1") || owner.type.equals("2")) {
				MyZhuanrangListEntity res = (MyZhuanrangListEntity) entity;
				owner.entities.addAll(res.getData());
				if (res.getData().size() < owner.pageSize) {
					owner.listView.setFootText("没有更多了~");
				}
			}
			owner.adapter.refresh(owner.entities, owner.type);
		} else {
			ToastHelper.getInstance().show(owner.context,
					R.drawable.shibai_bai, entity.getRespDesc());
		}
		owner.stopRefreshing();
	}

	@Override
	public void onFailure(Exception e, String message) {
		owner.showLoading = false;
		owner.dismissLoading();
		owner.stopRefreshing();
		// A further page that failed is asked for again by the next load more.
		if (!owner.refreshing) {
			owner.pageIndex--;
		}
		ToastHelper.getInstance().show(owner.context, R.drawable.shibai_bai,
				"请求异常,请检查网络或稍后重试");
	}
}
