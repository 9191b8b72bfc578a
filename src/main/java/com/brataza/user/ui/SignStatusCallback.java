/*
 * Applies the sign-in status query: when the server reports "Y" for today, it saves the signed
 * record and shows the signed texts with the server's count. The count is saved in every accepted
 * response, signed or not, and a failed request changes nothing.
 */
package com.brataza.user.ui;

import android.view.View;

import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.entity.PointSignInfo;
import com.brataza.net.ResultCallback;

/**
 * Callback for the point sign status query.
 */
class SignStatusCallback implements ResultCallback {
    final UserCenterFragment owner;

    SignStatusCallback(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        if (entity.isOk()) {
            PointSignInfo result = (PointSignInfo) entity;
            if (result.getIfSign().equals("Y")) {
                // This is the same comma-joined record of date, 1 and user id that a fresh sign-in
                // saves.
                AppPrefs.getInstance2().setSign(
                        owner.currentDate + ",1,"
                                + AppPrefs.getInstance2().getUserId());
                owner.qiandaoTv.setText("今日已签到");
                // The message shows the server's count, which is saved to preferences at the last
                // step.
                owner.qiandaoMsgTv.setText("已连续签到"
                        + result.getCfdSignCount() + "天");
                owner.qiandaoMsgTv.setVisibility(View.VISIBLE);
            }
            AppPrefs.getInstance2().setCfdSignCount(result.getCfdSignCount());
        }
    }

    @Override
    public void onFailure(Exception e, String message) {
    }
}
