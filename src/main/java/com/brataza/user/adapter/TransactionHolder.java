/*
 * Plain container for the three text views of one transaction row, filled and read by
 * TransactionAdapter.
 */
package com.brataza.user.adapter;

import android.widget.TextView;

class TransactionHolder {
    TextView tradeTypeText;// 交易明细
    TextView tradeTimeText;// 交易时间
    TextView amountText;// 收入明细
}
