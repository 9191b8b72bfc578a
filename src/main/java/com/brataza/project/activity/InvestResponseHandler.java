/*
 * Handles the bid request's reply for InvestActivity. The loading dialog is dismissed whatever the
 * outcome. An accepted reply closes confirmDialog and replaces the screen with
 * InvestResultActivity. A rejected reply shows its description as a failure toast, and a transport
 * failure shows the network error.
 */
package com.brataza.project.activity;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.project.entity.ToubiaoEntity;
import com.brataza.widgets.toast.ToastHelper;

class InvestResponseHandler implements ResultCallback {
    final InvestActivity activity;

    InvestResponseHandler(InvestActivity investActivity) {
        activity = investActivity;
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        activity.dismissDialog();
        if (baseEntity != null && baseEntity.isOk()) {
            // The cast holds only when the reply was parsed as a ToubiaoEntity.
            ToubiaoEntity.ToubiaoDataEntity data = ((ToubiaoEntity) baseEntity).getData();
            activity.confirmDialog.dismiss();
            Intent intent = new Intent(activity.currentActivity, InvestResultActivity.class);
            intent.putExtra("desc", baseEntity.getRespDesc());
            intent.putExtra("amount", data.getAmount());
            intent.putExtra("url", data.getUrl());
            activity.startActivity(intent);
            // Finishing after starting the result screen takes the invest screen off the back
            // stack, so Back from the result does not return to it.
            activity.finish();
            return;
        }
        ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai, baseEntity.getRespDesc());
    }

    @Override
    public void onFailure(Exception e, String msg) {
        activity.dismissDialog();
        activity.showNetworkError();
    }
}
