/*
 * Handles a login reply for RegisterNextActivity. On an OK reply it records the login flag, the
 * real-name flag, the token and the user id in AppPrefs. It then hands the account and its cards
 * to the activity's user helper, sets the push version tag, opens RealNameActivity and closes this
 * screen. Every path dismisses the progress dialog first. Failures end in a toast or in the
 * network error view.
 */
package com.brataza.user.activity;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.jpush.JPushTags;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.AcountInfo;
import com.brataza.user.entity.LoginResponse;
import com.brataza.widgets.toast.ToastHelper;

class LoginCallback implements ResultCallback {
    final RegisterNextActivity activity;

    LoginCallback(RegisterNextActivity registerNextActivity) {
        this.activity = registerNextActivity;
    }

    @Override
    public void onSuccess(final BaseEntity item) {
        // Dismissed before branching, so the dialog closes whatever the reply says.
        this.activity.dismissDialog();
        if (item == null || !item.isOk()) {
            ToastHelper.getInstance().show(this.activity.currentActivity, R.drawable.shibai_bai, item.getRespDesc());
        }
        else {
            // The cast relies on an OK reply being a LoginResponse.
            final LoginResponse loginResponse = (LoginResponse)item;
            AppPrefs.getInstance2().setLogin(true);
            final AcountInfo accountInfo = loginResponse.getAccountInfo();
            // The real-name flag is written both ways, so a true value left from an earlier login
            // is overwritten when the new account is not verified.
            if (accountInfo.getIfauthiden()) {
                AppPrefs.getInstance2().setRealName(true);
            }
            else {
                AppPrefs.getInstance2().setRealName(false);
            }
            AppPrefs.getInstance2().setToken(loginResponse.getToken());
            AppPrefs.getInstance2().setUserId(accountInfo.getUserid());
            this.activity.userHelper.saveUserInfo(accountInfo);
            this.activity.userHelper.saveBankCards(accountInfo.getCards());
            JPushTags.setVersionTag(this.activity.currentActivity);
            final Intent intent = new Intent(this.activity.currentActivity, RealNameActivity.class);
            intent.putExtra("realnamefrom", 0);
            this.activity.startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(final Exception ex, final String msg) {
        this.activity.dismissDialog();
        this.activity.showNetworkError();
    }
}
