/*
 * Loads the red packet reply into SelectRedPacketActivity's list. Both outcomes call
 * onLoadComplete first.
 */
package com.brataza.project.activity;

import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.project.entity.GetRed;

class SelectRedPacketResponseHandler implements ResultCallback {
    final SelectRedPacketActivity activity;

    SelectRedPacketResponseHandler(SelectRedPacketActivity selectRedPacketActivity) {
        activity = selectRedPacketActivity;
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        activity.onLoadComplete();
        GetRed response = (GetRed) baseEntity;
        // Clearing before addAll drops the old entries, so a reload does not duplicate them. The
        // same list object is kept, and RedPacketAdapter reads it on every call.
        activity.redPacketList.clear();
        activity.redPacketList.addAll(response.getData());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Exception e, String msg) {
        activity.onLoadComplete();
        activity.showNetworkError();
    }
}
