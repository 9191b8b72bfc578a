/*
 * Handles repayment-list replies for RepayMentActivity and works on its isRefresh, pageIndex and
 * repayList state. A successful reply merges the page into repayList, hands the list to the
 * adapter, expands the groups and then chooses between the list and the empty view. A failed
 * request hides the dialog and shows the network error.
 */
package com.brataza.user.activity;

import android.view.View;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.project.entity.RepayDatas;
import com.brataza.widgets.toast.ToastHelper;

class RepayListCallback implements ResultCallback {

	final RepayMentActivity activity;

	RepayListCallback(RepayMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseEntity responseEntity) {
		activity.dismissDialog();
		if (responseEntity != null && responseEntity.isOk()) {
			RepayDatas repayDatas = (RepayDatas) responseEntity;
			// A refresh replaces the list; a further page (isRefresh false) is added to it.
			if (activity.isRefresh) {
				activity.repayList.clear();
			}
			activity.repayList.addAll(repayDatas.getData());
			activity.adapter.setRepays(activity.repayList);
			// The loop runs over the whole merged list, so the groups from earlier pages are
			// expanded again after every load.
			for (int i = 0; i < activity.repayList.size(); i++) {

				activity.listView.expandGroup(i);
			}

			// Emptiness is judged on the merged list, so an empty further page leaves the earlier
			// items showing.
			if (activity.repayList.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}

		} else {
			ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai, responseEntity.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception exception, String message) {
		activity.dismissDialog();
		// A further page that failed is asked for again by the next load-more.
		if (!activity.isRefresh) {
			activity.pageIndex--;
		}
		activity.showNetworkError();
	}

}
