/*
 * Handles the reply to verifying the phone code on FindPwdActivity, and the progress dialog is
 * dismissed before anything else. An ok reply opens SetNewPwdActivity and finishes the current
 * screen; otherwise the reply's description is shown.
 */
package com.brataza.user.activity;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class FindPwdVerifyCallback implements ResultCallback {
    final FindPwdActivity activity;

    FindPwdVerifyCallback(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        activity.dismissDialog();
        if (result != null && result.isOk()) {
            Intent intent = new Intent(activity,
                    SetNewPwdActivity.class);
            // Mobile and code are read again from the inputs, trimmed, when the reply arrives, so
            // the values passed on are those on screen at that moment.
            String mobile = activity.mobileEt.getText().toString().trim();
            String vcode = activity.vcodeEt.getText().toString().trim();
            intent.putExtra("mobile", mobile);
            intent.putExtra("vcode", vcode);
            activity.startActivity(intent);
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
