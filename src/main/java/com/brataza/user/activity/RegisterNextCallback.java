/*
 * Handles the registration submit reply. An OK reply goes straight to autoLogin with the mobile
 * number and password the activity saved, and it leaves the progress dialog open. Any other reply
 * dismisses the dialog and shows either a toast with the server's description or the network error
 * view.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class RegisterNextCallback implements ResultCallback {
    final RegisterNextActivity activity;

    RegisterNextCallback(RegisterNextActivity registerNextActivity) {
        this.activity = registerNextActivity;
    }

    @Override
    public void onSuccess(final BaseEntity item) {
        if (item != null && item.isOk()) {
            // Unlike the other branches, there is no dismiss here, so the dialog stays up while
            // the login request runs.
            this.activity.autoLogin(this.activity.savedMobile, this.activity.savedPassword);
        }
        else {
            this.activity.dismissDialog();
            ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai, item.getRespDesc());
        }
    }

    @Override
    public void onFailure(final Exception ex, final String msg) {
        this.activity.dismissDialog();
        this.activity.showNetworkError();
    }
}
