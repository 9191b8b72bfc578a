/*
 * Reports the outcome of a code send on RegisterNextActivity. An OK reply shows a short system
 * toast saying the code was sent. Any other reply shows a failure toast with the server's
 * description. A network failure shows a check-network toast. Unlike the other callbacks, it never
 * touches a progress dialog.
 */
package com.brataza.user.activity;

import android.widget.Toast;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.MobileCodeEntity;
import com.brataza.widgets.toast.ToastHelper;

class SendCodeCallback implements ResultCallback {
    final RegisterNextActivity activity;

    SendCodeCallback(RegisterNextActivity registerNextActivity) {
        this.activity = registerNextActivity;
    }

    @Override
    public void onSuccess(final BaseEntity item) {
        final MobileCodeEntity mobileCodeEntity = (MobileCodeEntity)item;
        if (mobileCodeEntity != null && mobileCodeEntity.isOk()) {
            Toast.makeText(this.activity.currentActivity, "验证码已发送", Toast.LENGTH_SHORT).show();
        }
        else {
            ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai, mobileCodeEntity.getRespDesc());
        }
    }

    @Override
    public void onFailure(final Exception ex, final String msg) {
        // Only a toast: no network error view is shown, and the screen stays as it was.
        ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai, this.activity.currentActivity.getResources().getString(R.string.please_check_network));
    }
}
