/*
 * Fills PaymentActivity's repayment list from a server reply. The shared list is cleared and
 * refilled with the reply's rows. A header row holding the column titles is put in front, and the
 * list is then handed to the adapter. Errors show either a toast with the server's description or
 * the network error view. The dialog is dismissed first in every case.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.Repayment;
import com.brataza.user.entity.RepaymentListEntity;
import com.brataza.widgets.toast.ToastHelper;

class RepaymentCallback implements ResultCallback {
    final PaymentActivity activity;

    RepaymentCallback(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void onSuccess(final BaseEntity item) {
        this.activity.dismissDialog();
        if (item == null || !item.isOk()) {
            ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai, item.getRespDesc());
        }
        else {
            final RepaymentListEntity repaymentListEntity = (RepaymentListEntity)item;
            // Clearing first means a repeated load replaces the list instead of appending to it.
            // The list ends up with only the latest reply's rows plus one header.
            this.activity.repayments.clear();
            this.activity.repayments.addAll(repaymentListEntity.getData());
            // Header row holding the column titles
            final Repayment repayment = new Repayment();
            repayment.setPaydate("日期");
            repayment.setType("类型");
            repayment.setMoney("金额（元）");
            // Index 0 puts the header above the data. For example, 3 rows from the server give 4
            // adapter items, with the header first.
            this.activity.repayments.add(0, repayment);
            this.activity.repaymentAdapter.setItems(this.activity.repayments);
        }
    }

    @Override
    public void onFailure(final Exception ex, final String msg) {
        this.activity.dismissDialog();
        this.activity.showNetworkError();
    }
}
