/*
 * Handles the reply that loads detail data for ZhuanrangDetailActivity, and the progress dialog is
 * dismissed first. On an ok reply, the data is stored in activity.zhuanrangInfo and passed to
 * onDetailLoaded; otherwise the reply's description is shown.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.ZhuanrangDetailEntity;
import com.brataza.widgets.toast.ToastHelper;

class ZhuanrangDetailCallback implements ResultCallback {
    final ZhuanrangDetailActivity activity;

    ZhuanrangDetailCallback(ZhuanrangDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        activity.dismissDialog();
        if (result != null && result.isOk()) {
            ZhuanrangDetailEntity resultBack = (ZhuanrangDetailEntity) result;
            // The field is set before onDetailLoaded runs, so code reached from there can read
            // zhuanrangInfo as well as the argument.
            activity.zhuanrangInfo = resultBack.getData();
            ZhuanrangDetailActivity.onDetailLoaded(activity, activity.zhuanrangInfo);
        } else {
            ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai,
                    result.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String msg) {
        activity.dismissDialog();
        activity.showNetworkError();
    }
}
