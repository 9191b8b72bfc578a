/*
 * Handles the reply to saving auto-bid settings. The progress dialog is dismissed first on every
 * path. An ok reply shows a success toast and finishes the screen, while a rejected reply shows
 * its description and leaves the screen open.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class AutoBidSaveCallback implements ResultCallback {
    final AutoBid activity;

    AutoBidSaveCallback(AutoBid activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        activity.dismissDialog();
        if (entity.isOk()) {
            ToastHelper.getInstance().show(activity.currentActivity, R.drawable.chenggong_bai, "设置自动投标成功!");
            activity.finish();
        } else {
            ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai,
                    entity.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String msg) {
        activity.dismissDialog();
        activity.showNetworkError();
    }
}
