/*
 * Feeds an expandable list from two collections held by the AutoBidFirst activity. groupNames
 * gives the ordered group headers, and childItems maps each header string to its list of child
 * strings. Every child lookup goes from group position to group name to that name's list, so each
 * name in groupNames must be a key in childItems. Row views are inflated only when convertView is
 * null and are reused otherwise. Each layout has just one text view, and that is all that gets
 * filled in.
 */
package com.brataza.user.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brataza.app.R;

import java.util.List;

class AutoBidExpandableAdapter extends BaseExpandableListAdapter {
    final AutoBidFirst activity;

    AutoBidExpandableAdapter(AutoBidFirst activity) {
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String key = activity.groupNames.get(groupPosition);
        return activity.childItems.get(key).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its position within its own group, so the first child of every group has
        // id 0.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        String key = activity.groupNames.get(groupPosition);
        String time = activity.childItems.get(key).get(childPosition);
        // A null convertView is inflated without a parent; a recycled row is reused and only its
        // text is replaced.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.user_autobid_item,
                    null);
        }
        TextView option = (TextView) convertView.findViewById(R.id.autobid_item);
        option.setText(time);// 小孩数据
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String key = activity.groupNames.get(groupPosition);
        List<String> childList = activity.childItems.get(key);
        return childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.groupNames.get(groupPosition);// 父数据
    }

    @Override
    public int getGroupCount() {
        return activity.groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.user_autobid_time,
                    null);
        }
        TextView option = (TextView) convertView.findViewById(R.id.option);
        // The header shows the group name itself, which is the same string used as the key into
        // childItems.
        option.setText(activity.groupNames.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come straight from positions, so they stay stable only while groupNames and
        // childItems keep their order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
