/*
 * Feeds SelectRedPacketActivity.redPacketList to a list view. The list is read from the activity
 * on every call, so notifyDataSetChanged picks up in-place changes. Each row is inflated once and
 * then reused through a RedPacketViewHolder kept in the view's tag.
 */
package com.brataza.project.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.project.entity.GetRed;
import com.solvonia.frame.util.StringUtil;

class RedPacketAdapter extends BaseAdapter {
    final SelectRedPacketActivity activity;

    RedPacketAdapter(SelectRedPacketActivity selectRedPacketActivity) {
        activity = selectRedPacketActivity;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return (activity.redPacketList == null || activity.redPacketList.size() <= 0) ? 0 : activity.redPacketList.size();
    }

    @Override
    public Object getItem(int position) {
        // With no entries, the boxed position is returned instead of an entity.
        return (activity.redPacketList == null || activity.redPacketList.size() <= 0) ? Integer.valueOf(position) : activity.redPacketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RedPacketViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(activity.currentActivity, R.layout.user_select_red_packet_item, null);
            viewHolder = new RedPacketViewHolder(this, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RedPacketViewHolder) view.getTag();
        }
        if (activity.redPacketList.get(position) != null) {
            GetRed.GetRedEntity redPacket = activity.redPacketList.get(position);
            viewHolder.amountView.setText(redPacket.getAmount());
            viewHolder.deadlineView.setText("截止日期    " + redPacket.getUseEndtime());
            viewHolder.typeView.setText(redPacket.getSceneName());
            // Example: amount "10" and userWay "1000" give 0.01, which is shown as 1.0 after
            // multiplying by 100. The Double text always keeps a decimal point.
            Double ratio = Double.valueOf(Double.parseDouble(redPacket.getAmount()) / Double.parseDouble(redPacket.getUserWay()));
            viewHolder.rateView.setText("投标满" + (ratio.doubleValue() * 100.0d) + "可用");
            // Any non-empty isSelect marks the row selected. SelectRedPacketItemClickListener sets
            // "1" on the tapped entry and "" on all the others.
            if (StringUtil.isNotEmpty(redPacket.getIsSelect())) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
