/*
 * Shows repayments as an expandable list grouped by month. Each Repay supplies one group:
 * refreshGroups copies its month into months and its detail list into details at the same index.
 * The group and child methods read those two parallel lists. getGroupView binds the month through
 * RepayGroupHolder, and getChildView binds date, type and amount through RepayDetailHolder.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.brataza.app.R;
import com.brataza.project.entity.Repay;
import com.brataza.project.entity.RepayDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款列表适配器
 *
 */
public class RepayExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<Repay> repays;
    private List<String> months;
    /**
     * details.get(i) is the child list for months.get(i); refreshGroups keeps both lists the same
     * length.
     */
    private List<List<RepayDetail>> details;

    /**
     * The initial list must be non-null, because refreshGroups iterates it straight away.
     */
    public RepayExpandableAdapter(Context context, List<Repay> items) {
        this.context = context;
        this.repays = items;
        months = new ArrayList<>();
        details = new ArrayList<>();
        refreshGroups();
    }

    /**
     * Clears and refills both lists from repays so that their indexes stay aligned; two Repay
     * entries with three and one details yield two groups with child counts of three and one.
     */
    private void refreshGroups() {
        months.clear();
        details.clear();
        for (int index = 0; index < repays.size(); index++) {
            months.add(repays.get(index).getMonth());
            details.add(repays.get(index).getDetail());
        }
    }

    public void setRepays(List<Repay> items) {
        // A null list keeps the current groups; the change is still signalled.
        if (items != null) {
            this.repays = items;
            refreshGroups();
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the detail list stored at the group's index, then the child within it.
        return details.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RepayDetailHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.user_repay_item, null);
            holder = new RepayDetailHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RepayDetailHolder) convertView.getTag();
        }
        // A null child list or null entry skips binding and leaves the recycled row unchanged.
        if (details.get(groupPosition) != null && details.get(groupPosition).get(childPosition) != null) {
            RepayDetail item = details.get(groupPosition).get(childPosition);
            String date = item.getDate();
            holder.dateText.setText(date);
            String type = item.getType();
            holder.typeText.setText(type);
            holder.amountText.setText(item.getAmount() + "元");
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the detail list taken from that group's Repay.
        return details.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return months.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return months.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group headers use their own layout and holder, separate from the child rows.
        RepayGroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.user_repay_item_tag, null);
            groupHolder = new RepayGroupHolder(this, convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (RepayGroupHolder) convertView.getTag();
        }
        if (months.get(groupPosition) != null) {
            String item = months.get(groupPosition);
            groupHolder.tagText.setText(item);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay with an item when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected.
        return false;
    }
}
