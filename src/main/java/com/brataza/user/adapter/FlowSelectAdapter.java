/*
 * Shows a fixed array of strings as rows, one TextView per entry; the array is supplied once at
 * construction and never replaced.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataza.app.R;

/**
 * 流水类型选择适配器
 *
 */
public class FlowSelectAdapter extends BaseAdapter {

    private Context context;
    private String[] items;

    public FlowSelectAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The array must be non-null; its length is the row count.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so no holder or tag
        // is involved.
        View contentView = View.inflate(context,
                R.layout.view_select_flow_item, null);
        TextView textView = (TextView) contentView
                .findViewById(R.id.textview_flow);
        textView.setText(items[position]);
        return contentView;
    }

}
