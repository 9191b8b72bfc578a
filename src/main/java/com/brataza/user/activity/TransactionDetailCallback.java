/*
 * Handles the reply that loads transaction records on TransactionDetailActivity. On an ok reply,
 * the adapter receives the returned list, and either the list or the empty view is shown; a
 * rejected reply shows its description. Any exception from the cast or the view updates is caught
 * and its stack trace printed, and the screen keeps its current state.
 */
package com.brataza.user.activity;

import android.view.View;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.BusinessListEntity;
import com.brataza.widgets.toast.ToastHelper;

class TransactionDetailCallback implements ResultCallback {
    final TransactionDetailActivity activity;

    TransactionDetailCallback(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        activity.dismissDialog();
        try {
            if (result != null && result.isOk()) {
                BusinessListEntity resultBack = (BusinessListEntity) result;
                activity.businessList.clear();
                // The adapter gets the returned list directly, while activity.businessList is only
                // cleared.
                activity.businessAdapter.setTransactions(resultBack.getData());
                if (resultBack.getData().size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                }

            } else {
                ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai,
                        result.getRespDesc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e, String msg) {
        activity.dismissDialog();
        activity.showNetworkError();
    }
}
