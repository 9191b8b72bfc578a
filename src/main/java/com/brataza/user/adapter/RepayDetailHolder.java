/*
 * Caches the date, type and amount text views of one child row in the repayment list, so that
 * RepayExpandableAdapter can rebind a recycled row without new lookups.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class RepayDetailHolder {
    final RepayExpandableAdapter adapter;
    TextView dateText;// 回款日期
    TextView typeText;//回款类型
    TextView amountText;//回款金额

    public RepayDetailHolder(RepayExpandableAdapter adapter, View contentView) {
        this.adapter = adapter;
        dateText = (TextView) contentView.findViewById(R.id.date_tv);
        typeText = (TextView) contentView.findViewById(R.id.tye_tv);
        amountText = (TextView) contentView.findViewById(R.id.amount_tv);
    }
}
