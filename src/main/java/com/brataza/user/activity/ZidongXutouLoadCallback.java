/*
 * Handles the reply that loads ZidongXutou settings. On an ok reply, non-null data replaces
 * activity.autoMember, so a reply without data keeps the previous value, and fillAutoInfo receives
 * the whole entity either way. A rejected reply shows its description. A network failure shows a
 * check-network toast and then also calls showNetworkError.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.ZidongXutouEntity;
import com.brataza.widgets.toast.ToastHelper;

class ZidongXutouLoadCallback implements ResultCallback {
    final ZidongXutouActivity activity;

    ZidongXutouLoadCallback(ZidongXutouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        if (result != null && result.isOk()) {
            ZidongXutouEntity entity = (ZidongXutouEntity) result;
            if (entity.getData() != null) {
                activity.autoMember = entity.getData();
            }
            activity.fillAutoInfo(entity);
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
        activity.showNetworkError();
    }
}
