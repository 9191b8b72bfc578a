/*
 * Handles the code-request reply for RegisterActivity. An OK reply opens RegisterNextActivity and
 * passes along the mobile number the activity holds. Any other reply toasts the server's
 * description. A network failure shows the network error view. The progress dialog is dismissed
 * first on every path.
 */
package com.brataza.user.activity;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.MobileCodeEntity;
import com.brataza.widgets.toast.ToastHelper;

class RegisterCodeCallback implements ResultCallback {
    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onSuccess(final BaseEntity item) {
        this.activity.dismissDialog();
        final MobileCodeEntity mobileCodeEntity = (MobileCodeEntity)item;
        if (mobileCodeEntity != null && mobileCodeEntity.isOk()) {
            final Intent intent = new Intent(this.activity.currentActivity, RegisterNextActivity.class);
            // The number travels under the "mobile" extra. This screen is not finished, so Back
            // from the next screen returns here.
            intent.putExtra("mobile", this.activity.mobile);
            this.activity.startActivity(intent);
        }
        else {
            ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai, mobileCodeEntity.getRespDesc());
        }
    }

    @Override
    public void onFailure(final Exception ex, final String msg) {
        this.activity.dismissDialog();
        this.activity.showNetworkError();
    }
}
