/*
 * Caches the five child views of one red packet row, looked up once when the row is inflated.
 * RedPacketAdapter.getView then only sets their contents on reuse.
 */
package com.brataza.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;

class RedPacketViewHolder {
    final RedPacketAdapter adapter;
    TextView amountView;
    TextView deadlineView;
    TextView typeView;
    TextView rateView;
    ImageView selectedIcon;

    public RedPacketViewHolder(RedPacketAdapter redPacketAdapter, View view) {
        adapter = redPacketAdapter;
        amountView = (TextView) view.findViewById(R.id.hongbao_tv);
        deadlineView = (TextView) view.findViewById(R.id.dedline_tv);
        typeView = (TextView) view.findViewById(R.id.hongbaotype_tv);
        rateView = (TextView) view.findViewById(R.id.userway_tv);
        // select_iv is shown or hidden per row from the entry's isSelect.
        selectedIcon = (ImageView) view.findViewById(R.id.select_iv);
    }
}
