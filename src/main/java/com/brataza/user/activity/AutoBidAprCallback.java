/*
 * Applies a rate-range choice from a selection popup to the AutoBid screen: the chosen text is
 * shown and both range bounds are stored for later use.
 */
package com.brataza.user.activity;

import com.brataza.user.popup.SelectListener;

class AutoBidAprCallback implements SelectListener {
    final AutoBid activity;

    AutoBidAprCallback(AutoBid activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String selectText, String start, String end) {
        activity.rateChoiceView.setText(selectText);
        activity.rateStart = start;
        activity.rateEnd = end;

    }
}
