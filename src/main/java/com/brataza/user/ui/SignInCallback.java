/*
 * Handles the daily sign-in response. On success it saves the consecutive-day count and today's
 * signed record to preferences, sets the sign-in texts to the done state with that count, and
 * opens the fragment's sign dialog with the result; otherwise it shows a toast.
 */
package com.brataza.user.ui;

import android.view.View;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.DoPointSign;
import com.brataza.widgets.toast.ToastHelper;

/**
 * Callback for the point sign request.
 */
class SignInCallback implements ResultCallback {
    final UserCenterFragment owner;

    SignInCallback(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        if (entity.isOk()) {
            DoPointSign result = (DoPointSign) entity;
            AppPrefs.getInstance2().setCfdSignCount(result.getCfdSignCount());
            // The record joins the fragment's current date, 1 and the user id with commas.
            AppPrefs.getInstance2().setSign(
                    owner.currentDate + ",1,"
                            + AppPrefs.getInstance2().getUserId());
            owner.qiandaoTv.setText("今日已签到");
            // The count is read back from preferences, so it is the value saved two steps above.
            owner.qiandaoMsgTv.setText("已连续签到"
                    + AppPrefs.getInstance2().getCfdSignCount() + "天");
            owner.qiandaoMsgTv.setVisibility(View.VISIBLE);

            owner.showSignDialog(result);
        } else {
            ToastHelper.getInstance().show(owner.context,
                    R.drawable.shibai_bai, entity.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String message) {
        ToastHelper.getInstance().show(owner.context, R.drawable.shibai_bai,
                "网络请求异常！");
    }
}
