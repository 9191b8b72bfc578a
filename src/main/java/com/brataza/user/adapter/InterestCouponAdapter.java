/*
 * Binds coupon entries (JiaXia) to list rows. setItems replaces the list and refreshes. getView
 * reuses rows through InterestCouponHolder, shows the rate and two dates reformatted by
 * convertDate, and picks a background for the state view from the nstatus code.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.user.entity.JiaXia;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 加息券适配器
 *
 */
public class InterestCouponAdapter extends BaseAdapter {
    private Context context;
    private List<JiaXia> items;
    /**
     * Output pattern for the dates shown in a row: year/month/day with no time part.
     */
    SimpleDateFormat shortDateFormat = new SimpleDateFormat(
            "yyyy/MM/dd");
    /**
     * Input pattern the entity's time strings must follow; text that does not match makes parse
     * throw ParseException.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Parses with dateTimeFormat and reformats with shortDateFormat, so the time part is dropped;
     * on a ParseException only the stack trace is printed and date stays null.
     */
    private String convertDate(String time) {
        Date date = null;
        try {
            date = dateTimeFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return shortDateFormat.format(date);
    }

    public InterestCouponAdapter(Context context, List<JiaXia> items) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<JiaXia> items) {
        // A null argument keeps the current list, but a refresh is still requested.
        if (items != null)
            this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // For a null or empty list this returns the boxed position instead of a coupon.
        return items != null && items.size() > 0 ? items.get(position)
                : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parentView) {
        InterestCouponHolder holder;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.user_jiaxi_item, null);
            holder = new InterestCouponHolder(this, contentView);
            contentView.setTag(holder);
        } else {
            holder = (InterestCouponHolder) contentView.getTag();
        }
        // Null entries skip binding and leave a reused row's earlier content.
        if (items.get(position) != null) {
            JiaXia item = items.get(position);
            holder.rateText.setText(item.getApr());
            String createTime = convertDate(item.getCreateTime());
            holder.startTimeText.setText(createTime);
            String endTime = convertDate(item.getEndTime());
            holder.endTimeText.setText(endTime);

            // Code "01" and any unrecognised code get the jiaxiquan background; "23" and "4" get
            // yiyong_jiaxiquan. getNstatus must be non-null, or equals throws.
            if (item.getNstatus().equals("01")) {//可用
                holder.stateView.setBackgroundResource(R.drawable.jiaxiquan);
            } else if (item.getNstatus().equals("23")){//已用
                holder.stateView.setBackgroundResource(R.drawable.yiyong_jiaxiquan);
            } else if (item.getNstatus().equals("4")){
                holder.stateView.setBackgroundResource(R.drawable.yiyong_jiaxiquan);
            } else {
                holder.stateView.setBackgroundResource(R.drawable.jiaxiquan);
            }
        }
        return contentView;
    }
}
