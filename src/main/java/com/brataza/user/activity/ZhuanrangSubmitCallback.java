/*
 * Handles the reply to a submit on ZhuanrangDetailActivity, and the progress dialog is dismissed
 * first on every path. An ok reply closes passwordDialog, shows a success toast and finishes the
 * activity. A rejected reply shows its description and leaves passwordDialog open.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class ZhuanrangSubmitCallback implements ResultCallback {
    final ZhuanrangDetailActivity activity;

    ZhuanrangSubmitCallback(ZhuanrangDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        activity.dismissDialog();
        if (result != null && result.isOk()) {
            // passwordDialog is closed in addition to dismissDialog before finish().
            activity.passwordDialog.dismiss();
            ToastHelper.getInstance().show(activity.currentActivity, R.drawable.chenggong_bai,
                    "转让成功！");
            activity.finish();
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
