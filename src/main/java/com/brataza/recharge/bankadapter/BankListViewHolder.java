/*
 * Looks up the three views of a recharge_banks_item row once, so BankListAdapter can reuse them
 * through the row's tag; the adapter fills only nameText.
 */
package com.brataza.recharge.bankadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;

public class BankListViewHolder{
    final BankListAdapter adapter;
    private TextView limitText;
    TextView nameText;
    private ImageView logoImage;
    public BankListViewHolder(BankListAdapter adapter,View view) {
        this.adapter = adapter;
        limitText = (TextView) view.findViewById(R.id.limit_tv);
        nameText = (TextView) view.findViewById(R.id.name_tv);
        logoImage = (ImageView) view.findViewById(R.id.bank_iv);
    }
}
