/*
 * Handles the reply that loads the investment list on InvestRecordActivity. On an ok reply, the
 * activity's investments list is replaced with the returned data. Depending on its size, either
 * the empty view or the list is shown, and the adapter then gets the list together with
 * activity.status. stopRefresh runs after an ok reply, a rejected reply and a network failure
 * alike, so the refresh state ends on every path.
 */
package com.brataza.user.activity;

import android.view.View;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.InvestmentListEntity;
import com.brataza.widgets.toast.ToastHelper;

class InvestRecordCallback implements ResultCallback {
    final InvestRecordActivity activity;

    InvestRecordCallback(InvestRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        activity.dismissDialog();
        InvestmentListEntity resultBack = (InvestmentListEntity) result;
        if (resultBack != null && resultBack.isOk()) {
            // Clearing before addAll makes each load replace the previous items instead of
            // appending to them.
            activity.investments.clear();
            activity.investments.addAll(resultBack.getData());
            if (activity.investments.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
            }
            activity.adapter.setInvestments(activity.investments, activity.status);
        } else {
            ToastHelper.getInstance().show(activity.currentActivity,
                    R.drawable.shibai_bai, resultBack.getRespDesc());
        }
        activity.stopRefresh();
    }

    @Override
    public void onFailure(Exception e, String msg) {
        activity.dismissDialog();
        activity.showNetworkError();
        activity.stopRefresh();
    }
}
