/*
 * Receives the server reply to a cancel-transfer request started from a TransferListAdapter row.
 * It dismisses the adapter's loading dialog and shows a toast. On success it also broadcasts the
 * "com.brataza.app.refresh" action so that receivers can reload their lists.
 */
package com.brataza.user.adapter;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class CancelTransferCallback implements ResultCallback {
    final TransferListAdapter adapter;

    CancelTransferCallback(TransferListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        // The dialog is dismissed before the result is checked, so it closes on both success and
        // error.
        this.adapter.dismissDialog();
        if (result == null || !result.isOk()) {
            ToastHelper.getInstance().show(this.adapter.context, R.drawable.shibai_bai, result.getRespDesc());
            return;
        }
        ToastHelper.getInstance().show(this.adapter.context, R.drawable.chenggong_bai, "撤消转让成功！");
        this.adapter.context.sendBroadcast(new Intent("com.brataza.app.refresh"));
    }

    @Override
    public void onFailure(Exception e, String message) {
        this.adapter.dismissDialog();
    }
}
