/*
 * Handles the account-info response for the user-center fragment. On success it stores the
 * returned account on the fragment and copies the pay-password flag, the real-name flag and the
 * username into app preferences. It then saves the user info and bank cards through the fragment's
 * account manager, redraws the account section, and chains a card-result query whose answer goes
 * to the fragment's card callback. Both outcomes first stop the pull-to-refresh spinner, and a
 * rejected response or a network failure shows an error toast instead.
 */
package com.brataza.user.ui;

import android.app.Activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.CartResult;
import com.brataza.recharge.http.RechargeRequests;
import com.brataza.user.entity.BankCard;
import com.brataza.user.entity.GetAccountRespones;
import com.brataza.widgets.toast.ToastHelper;

import java.util.List;

/**
 * Callback for requesting account info from the server.
 */
class AccountInfoCallback implements ResultCallback {
    final UserCenterFragment owner;

    AccountInfoCallback(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        owner.swipeRefresh.setRefreshing(false);
        if (entity != null && entity.isOk()) {
            GetAccountRespones result = (GetAccountRespones) entity;
            // The account is set on the fragment before the preference, redraw and save steps
            // below, which all read it from there.
            owner.accountInfo = result.getData();
            if (owner.accountInfo.getPayPasswordStatus()) {
                AppPrefs.getInstance2().setTradePwd(true);
            } else {
                AppPrefs.getInstance2().setTradePwd(false);
            }
            AppPrefs.getInstance2().setUsername(owner.accountInfo.getUname());
            owner.updateAccountInfo(true);
            owner.accountManager.saveUserInfo(owner.accountInfo);
            List<BankCard> cards = owner.accountInfo.getCards();
            owner.accountManager.saveBankCards(cards);
            if (owner.accountInfo.getIfauthiden()) {
                AppPrefs.getInstance2().setRealName(true);
            } else {
                AppPrefs.getInstance2().setRealName(false);
            }
            // The card query is issued last, after the account and cards are saved.
            RechargeRequests.getInstance().queryCardResult(CartResult.class, owner.cardCallback);
        } else {
            ToastHelper.getInstance().show((Activity) owner.context, R.drawable.shibai_bai, entity.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String message) {
        owner.swipeRefresh.setRefreshing(false);
        ToastHelper.getInstance().show(
                (Activity) owner.context,
                R.drawable.shibai_bai,
                owner.context.getResources().getString(
                        R.string.please_check_network));
    }
}
