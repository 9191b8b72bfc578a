package com.brataza.user.activity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.recharge.entity.Card;
import com.brataza.recharge.entity.CartResult;

/**
 * Only the first card in the returned list is read. Null or empty data leaves the previous name and number
 * in place.
 */
class BankCardCallback implements ResultCallback {
    final BankCardActivity activity;

    BankCardCallback(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity result) {
        if (result != null) {
            CartResult resultBack = (CartResult) result;
            if (resultBack.getData() != null && !resultBack.getData().isEmpty()) {
                Card card = resultBack.getData().get(0);
                activity.cardName = card.getBankName();
                activity.cardNumber = card.getBankNum();
            }
        }
        // The card view is refreshed even when the result or its data is null.
        activity.refreshCardView();
    }

    @Override
    public void onFailure(Exception e, String msg) {
        // On failure both fields are blanked before the refresh, so no old card details remain on
        // screen.
        activity.cardName = "";
        activity.cardNumber = "";
        activity.refreshCardView();
    }

}
