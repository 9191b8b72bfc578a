/*
 * Handles the reply to verifying the code on FindDealPwdActivity, and the progress dialog is
 * dismissed first. On an ok reply, the next screen depends on activity.where, and the current
 * screen finishes. A rejected reply shows its description and leaves the screen open.
 */
package com.brataza.user.activity;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.setting.activity.LockActivity;
import com.brataza.widgets.toast.ToastHelper;

class FindDealPwdVerifyCallback implements ResultCallback {
    final FindDealPwdActivity activity;

    FindDealPwdVerifyCallback(FindDealPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        activity.dismissDialog();
        if (result != null && result.isOk()) {
            // When where is 1001, LockActivity opens with what 0 and the same where value passed
            // on; any other value opens SetNewPwdActivity with fromFlag "1".
            if (activity.where == 1001) {
                Intent intent = new Intent(activity.currentActivity,
                        LockActivity.class);
                intent.putExtra("what", 0);
                intent.putExtra("where", 1001);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity,
                        SetNewPwdActivity.class);
                intent.putExtra("fromFlag", "1");
                activity.startActivity(intent);
            }
            activity.finish();
        } else {
            ToastHelper.getInstance().show(activity.currentActivity,
                    R.drawable.shibai_bai, result.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception exception, String msg) {
        activity.dismissDialog();
        activity.showNetworkError();
    }

}
