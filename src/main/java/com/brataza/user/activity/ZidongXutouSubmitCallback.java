/*
 * Handles the reply to saving ZidongXutou settings. On an ok reply, the progress dialog is
 * dismissed, a success toast is shown and the activity finishes. A rejected reply shows its
 * description and keeps the screen. On a network failure, a check-network toast appears before the
 * dialog is dismissed and showNetworkError runs.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.toast.ToastHelper;

class ZidongXutouSubmitCallback implements ResultCallback {
    final ZidongXutouActivity activity;

    ZidongXutouSubmitCallback(ZidongXutouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        activity.dismissDialog();
        if (result != null && result.isOk()) {
            ToastHelper.getInstance().show(activity.currentActivity, R.drawable.chenggong_bai,
                    "自动续投修改成功！");
            activity.finish();
        } else {
            ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai,
                    result.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String msg) {
        ToastHelper.getInstance().show(
                activity.currentActivity,
                R.drawable.shibai_bai,
                activity.currentActivity.getResources().getString(
                        R.string.please_check_network));
        activity.dismissDialog();
        activity.showNetworkError();
    }
}
