/*
 * Caches a sent-red-packet row's four views, found once when the row is inflated, so the adapter
 * can rebind recycled rows without searching the layout again.
 */
package com.brataza.user.ui;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class SentRedPacketHolder {

    TextView borrowIdView;
    TextView dateView;
    TextView detailView;
    TextView sendButton;
    final SentRedPacketAdapter adapter;

    public SentRedPacketHolder(SentRedPacketAdapter adapter, View v) {
        this.adapter = adapter;
        borrowIdView = (TextView) v.findViewById(R.id.borrow_id);
        dateView = (TextView) v.findViewById(R.id.toubiao_date);
        detailView = (TextView) v.findViewById(R.id.detail);
        sendButton = (TextView) v.findViewById(R.id.send_red_btn);
    }
}
