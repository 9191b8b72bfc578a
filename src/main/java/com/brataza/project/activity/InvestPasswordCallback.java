package com.brataza.project.activity;

import com.brataza.project.api.ProjectApi;
import com.brataza.project.entity.ToubiaoEntity;
import com.brataza.widgets.dialog.PaymentCallback;
import com.solvonia.frame.util.StringUtil;

/**
 * Submits a bid once the payment password has been entered, using the red packet currently chosen
 * on the invest screen.
 */
class InvestPasswordCallback implements PaymentCallback {
    final InvestActivity activity;
    final String amount;

    InvestPasswordCallback(InvestActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onPasswordEntered(String password) {
        // Loading is shown before the request so the bid cannot be sent again while it is running.
        activity.showLoading("投标中...", true);
        // "1" when a red packet has been chosen for this bid
        String useRedPacket = StringUtil.isNotEmpty(activity.redPacketId) && !"0".equals(activity.redPacketId) ? "1" : "0";
        // The amount from the constructor and the activity's projectId are sent, together with the
        // chosen red packet id.
        ProjectApi.getInstance().requestDobid(password, amount, activity.projectId, activity.redPacketId, useRedPacket, "", "", ToubiaoEntity.class, activity.resultCallback);
    }
}
