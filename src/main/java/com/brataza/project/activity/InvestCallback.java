/*
 * Handles the invest screen's money-info request. Both outcomes dismiss the progress dialog first.
 * An ok entity is cast to ProjectMoneyInfo and passed to updateMoneyInfo. A non-ok entity shows
 * its response description in a failure toast, and a transport failure shows the activity's
 * network error.
 */
package com.brataza.project.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.project.entity.ProjectMoneyInfo;
import com.brataza.widgets.toast.ToastHelper;

/**
 * 描述 ：投资回调
 * 
 */
class InvestCallback implements ResultCallback {
	final InvestActivity investActivity;

	InvestCallback(InvestActivity investActivity) {
		this.investActivity = investActivity;
	}

	@Override
	public void onSuccess(BaseEntity entity) {
		investActivity.dismissDialog();
		if (entity.isOk()) {
			// The cast needs the entity delivered here to be a ProjectMoneyInfo.
			ProjectMoneyInfo moneyInfo = (ProjectMoneyInfo) entity;
			investActivity.updateMoneyInfo(moneyInfo);
		} else {
			ToastHelper.getInstance().show(investActivity.currentActivity, R.drawable.shibai_bai, entity.getRespDesc());
		}

	}

	@Override
	public void onFailure(Exception e, String msg) {
		investActivity.dismissDialog();
		investActivity.showNetworkError();
	}
}
