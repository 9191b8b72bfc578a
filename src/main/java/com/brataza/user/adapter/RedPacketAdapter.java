/*
 * Binds red packet entries (NewRedEntity) to rows. Each row shows the amount, the deadline, the
 * scene name, a threshold line computed from two numeric strings, and a background plus badge
 * chosen from the used and expired flags. setItems replaces the list, and getView reuses rows
 * through RedPacketHolder.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.user.entity.NewRedEntity;

import java.util.List;

/**
 * 红包适配器
 *
 */
public class RedPacketAdapter extends BaseAdapter {
    private Context context;
    private List<NewRedEntity> items;

    public RedPacketAdapter(Context context, List<NewRedEntity> items) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<NewRedEntity> items) {
        if (items != null)
            this.items = items;
        // A null argument keeps the current list, but the refresh is still sent.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // For a null or empty list this returns the boxed position instead of an entry.
        return items != null && items.size() > 0 ? items.get(position)
                : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parentView) {
        RedPacketHolder holder;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.user_red_packet_item, null);
            holder = new RedPacketHolder(this, contentView);
            contentView.setTag(holder);
        } else {
            holder = (RedPacketHolder) contentView.getTag();
        }
        if (items.get(position) != null) {
            NewRedEntity item = items.get(position);
            holder.amountText.setText(item.getAmount());
            holder.deadlineText.setText("截止日期    "+item.getUseEndtime());
            holder.typeText.setText(item.getSceneName());
            // Both strings are parsed as doubles, so a non-numeric value throws
            // NumberFormatException, and a zero userWay gives Infinity rather than an error.
            Double ratio = Double.parseDouble(item.getAmount()) /Double.parseDouble(item.getUserWay());
            // The quotient times 100 is appended in Double's default text form: amount "10" over
            // userWay "1000" gives 0.01, shown as 投标满1.0可用.
            holder.userWayText.setText("投标满"+ratio.doubleValue()*100+"可用");

            // Used and not expired gets the yishiyong badge, and expired gets yiguoqi whatever the
            // used flag says. Every other combination counts as unused, including used with an
            // expired flag other than "0" or "1". Both flags must be non-null.
            if (item.getIsUsed().equals("1")&&item.getIsExpired().equals("0")){
                //已使用
                holder.redLayout.setBackgroundResource(R.drawable.guoqi_bg);
                holder.expiredIcon.setBackgroundResource(R.drawable.yishiyong);
                holder.expiredIcon.setVisibility(View.VISIBLE);
            }else if (item.getIsExpired().equals("1")){//已过期
                holder.redLayout.setBackgroundResource(R.drawable.guoqi_bg);
                holder.expiredIcon.setBackgroundResource(R.drawable.yiguoqi);
                holder.expiredIcon.setVisibility(View.VISIBLE);
            }else {//未使用
                holder.redLayout.setBackgroundResource(R.drawable.weishiyong_bg);
                // Hiding the badge stops a recycled row from keeping a used or expired icon.
                holder.expiredIcon.setVisibility(View.GONE);
            }
        }
        return contentView;
    }
}
