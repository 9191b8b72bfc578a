/*
 * Click handler for a row's cancel button. It starts a cancel-transfer request for the row's
 * transfer id using the adapter's shared CancelTransferCallback.
 */
package com.brataza.user.adapter;

import android.view.View;

import com.brataza.app.entity.BaseEntity;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.MyZhuanrangEntity;

class CancelTransferListener implements View.OnClickListener {
    final TransferListAdapter adapter;
    final MyZhuanrangEntity entity;

    CancelTransferListener(TransferListAdapter adapter, MyZhuanrangEntity myZhuanrangEntity) {
        this.adapter = adapter;
        this.entity = myZhuanrangEntity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancellable, and it is closed by the callback when the request finishes.
        this.adapter.showDialog("正在撤消...", true);
        UserApi.getInstance().cancelTrans(this.entity.getTransferId(), BaseEntity.class, this.adapter.callback);
    }
}
