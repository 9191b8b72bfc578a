/*
 * Binds points records (JiFenType) to rows showing time, type and point value. setItems replaces
 * the list, and getView reuses rows through the PointsHolder kept in each row's tag.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.user.entity.JiFenType;

import java.util.List;

/**
 * 积分适配器
 *
 */
public class PointsAdapter extends BaseAdapter {
    private Context context;
    private List<JiFenType> items;

    public PointsAdapter(Context context, List<JiFenType> items) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<JiFenType> items) {
        // A null argument keeps the current list; the refresh is requested either way.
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
        // For a null or empty list this returns the boxed position instead of a record.
        return items != null && items.size() > 0 ? items.get(position)
                : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parentView) {
        PointsHolder holder;
        // Child views are looked up only when a row is inflated; later binds read the holder from
        // the tag.
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.user_jifen_item, null);
            holder = new PointsHolder(this, contentView);
            contentView.setTag(holder);
        } else {
            holder = (PointsHolder) contentView.getTag();
        }
        // Null entries skip binding; otherwise the three strings are shown exactly as the entity
        // returns them, with no formatting.
        if (items.get(position) != null) {
            JiFenType item = items.get(position);
            holder.timeText.setText(item.getCreateTime());
            holder.typeText.setText(item.getPointType());
            holder.pointText.setText(item.getPoint());
        }
        return contentView;
    }
}
