/*
 * Handles the server reply to a conversion request from JifenConvert. An OK reply shows a success
 * toast and reloads the conversion info. A bad reply shows the server's description. A network
 * failure shows a check-network toast and also the screen's network error view.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class JifenConvertCallback implements ResultCallback {
    final JifenConvert activity;

    JifenConvertCallback(JifenConvert jifenConvert) {
        this.activity = jifenConvert;
    }

    @Override
    public void onSuccess(final BaseEntity item) {
        if (item == null || !item.isOk()) {
            ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai, item.getRespDesc());
        } else {
            ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.chenggong_bai, "兑换成功");
            // Reloading after success makes the screen show the state after the conversion.
            this.activity.loadConvertInfo();
        }
    }

    @Override
    public void onFailure(final Exception ex, final String msg) {
        ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai,
            this.activity.currentActivity.getResources().getString(R.string.please_check_network));
        this.activity.showNetworkError();
    }
}
