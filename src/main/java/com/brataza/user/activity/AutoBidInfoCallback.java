/*
 * Handles the server reply that loads saved auto-bid settings and copies them into the AutoBid
 * screen's fields and views. On an ok reply it sets the switch and autoType, the two amounts and
 * the rank label. It also fills the option lists for the term and rate pickers and sets the
 * currently chosen term and rate ranges. A rejected reply shows its description in a failure
 * toast, and a network failure goes to showNetworkError.
 */
package com.brataza.user.activity;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.GetAutoInvest;
import com.brataza.user.entity.GetAutoInvest.AutoInvest;
import com.brataza.widgets.toast.ToastHelper;

class AutoBidInfoCallback implements ResultCallback {
    final AutoBid activity;

    AutoBidInfoCallback(AutoBid activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseEntity entity) {
        if (entity.isOk()) {
            GetAutoInvest result = (GetAutoInvest) entity;
            AutoInvest info = result.getData();
            // Only "1" checks the switch; any other value leaves the switch untouched but sets
            // autoType to "2".
            if (info.getIsOpen().equals("1")) {
                activity.switchBox.setChecked(true);
                activity.autoType = "1";
            } else {
                activity.autoType = "2";
            }
            activity.autoTime = info.getInvestNum();
            activity.autoTimeEdit.setText(activity.autoTime);
            // orderIndex is shifted by one for display, so "0" appears as rank 1; a non-numeric
            // value makes parseInt throw NumberFormatException.
            activity.rankView.setText("第" + (Integer.parseInt(info.getOrderIndex()) + 1) + "名");
            activity.minMoney = info.getOneInvestAmount();
            activity.minMoneyEdit.setText(activity.minMoney);
            activity.holdMoney = info.getHoldAmount();
            activity.holdMoneyEdit.setText(activity.holdMoney);
            // Clearing before addAll makes a repeated load replace the picker options rather than
            // append to them.
            activity.borrowOptions.clear();
            activity.borrowOptions.addAll(info.getTermParams());
            activity.rateOptions.clear();
            activity.rateOptions.addAll(info.getAprParams());
            if (info.getStatusTerm().equals("1")) {
                activity.borrowStart = info.getTermMin();
                activity.borrowEnd = info.getTermMax();
                String choiceText = activity.borrowStart + "-" + activity.borrowEnd + "个月";
                activity.borrowChoiceView.setText(choiceText);
            } else {
                // Empty strings mark that no term range is chosen; the choice label keeps whatever
                // text it had.
                activity.borrowStart = "";
                activity.borrowEnd = "";
            }
            if (info.getStatusApr().equals("1")) {
                activity.rateStart = info.getAprMin();
                activity.rateEnd = info.getAprMax();
                String choiceText = activity.rateStart + "%-" + activity.rateEnd + "%";
                activity.rateChoiceView.setText(choiceText);
            } else {
                activity.rateStart = "";
                activity.rateEnd = "";
            }
        } else {
            ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai,
                    entity.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String msg) {
        activity.showNetworkError();
    }
}
