/*
 * Handles the reply to a verification-code request made from FindDealPwdActivity. An ok reply
 * shows a short confirmation toast and sets the activity's resendEnabled flag. A rejected reply
 * shows its description in a failure toast, and a network failure calls showNetworkError.
 */
package com.brataza.user.activity;

import android.widget.Toast;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.MobileCodeEntity;
import com.brataza.widgets.toast.ToastHelper;

class FindDealPwdCodeCallback implements ResultCallback {

    final FindDealPwdActivity activity;

    FindDealPwdCodeCallback(FindDealPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        MobileCodeEntity entity = (MobileCodeEntity) result;
        if (entity != null && entity.isOk()) {
            Toast.makeText(activity.currentActivity, "验证码已发送", Toast.LENGTH_SHORT)
                    .show();
            activity.resendEnabled = true;
        } else {
            ToastHelper.getInstance().show(activity.currentActivity,
                    R.drawable.shibai_bai, entity.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception exception, String msg) {
        activity.showNetworkError();
    }

}
