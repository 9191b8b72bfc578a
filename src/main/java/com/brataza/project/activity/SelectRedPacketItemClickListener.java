/*
 * Records a tapped red packet on SelectRedPacketActivity as recipientsId and hongbaoAmount. It
 * then makes that packet the only entry marked selected and redraws the list.
 */
package com.brataza.project.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brataza.project.entity.GetRed;

class SelectRedPacketItemClickListener implements AdapterView.OnItemClickListener {
    final SelectRedPacketActivity activity;

    SelectRedPacketItemClickListener(SelectRedPacketActivity selectRedPacketActivity) {
        activity = selectRedPacketActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list index is position - 1, so position 1 selects the first red packet.
        activity.recipientsId = activity.redPacketList.get(position - 1).getRecipientsId();
        activity.hongbaoAmount = activity.redPacketList.get(position - 1).getAmount();
        // Every flag is cleared before the tapped one is set, so at most one row shows the
        // selected icon.
        for (GetRed.GetRedEntity redPacket : activity.redPacketList) {
            redPacket.setIsSelect("");
        }
        activity.redPacketList.get(position - 1).setIsSelect("1");
        activity.adapter.notifyDataSetChanged();
    }
}
