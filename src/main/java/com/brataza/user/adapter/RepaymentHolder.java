/*
 * Caches the date, type and money text views of one repayment row so that RepaymentAdapter finds
 * them once per inflated row.
 */
package com.brataza.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class RepaymentHolder {
    final RepaymentAdapter adapter;
    TextView timeText;// 回款日期
    TextView typeText;// 付款方式
    TextView moneyText;//付款金额

    public RepaymentHolder(RepaymentAdapter adapter, View contentView) {
        this.adapter = adapter;
        timeText = (TextView) contentView.findViewById(R.id.time_tv);
        typeText = (TextView) contentView.findViewById(R.id.type_tv);
        moneyText = (TextView) contentView.findViewById(R.id.money_tv);
    }
}
