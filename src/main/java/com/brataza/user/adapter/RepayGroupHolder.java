/*
 * Holds the month label of a group header row, looked up once when RepayExpandableAdapter inflates
 * the header.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class RepayGroupHolder {
    final RepayExpandableAdapter adapter;
    TextView tagText;//月份

    public RepayGroupHolder(RepayExpandableAdapter adapter, View contentView) {
        this.adapter = adapter;
        tagText = (TextView) contentView.findViewById(R.id.tag_tv);
    }
}
