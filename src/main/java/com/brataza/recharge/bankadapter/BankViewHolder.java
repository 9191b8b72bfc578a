/*
 * Caches the logo, name and limit views of a recharge_banks_item row, so BankAdapter fills them on
 * each getView without repeating findViewById.
 */
package com.brataza.recharge.bankadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;

public class BankViewHolder{
    final BankAdapter adapter;
    TextView limitText,nameText;
    ImageView logoImage;

    public BankViewHolder(BankAdapter adapter,View view) {
        this.adapter = adapter;
        limitText = (TextView) view.findViewById(R.id.limit_tv);
        nameText = (TextView) view.findViewById(R.id.name_tv);
        logoImage = (ImageView) view.findViewById(R.id.bank_iv);
    }
}
