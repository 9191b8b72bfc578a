/*
 * Lists transaction records (Business) with type, time and amount, and colours the amount by its
 * sign. setTransactions replaces the list and refreshes. getView builds a TransactionHolder inline
 * when a row is first inflated and reads it back from the tag when a row is reused.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.user.entity.Business;

import java.util.List;

/**
 * 交易流水适配器
 *
 */
public class TransactionAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must be non-null, because getCount and getItem use it without any check.
     */
    private List<Business> transactions;

    public TransactionAdapter(Context context, List<Business> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    public void setTransactions(List<Business> transactions) {
        // A null argument keeps the current list, but the refresh still runs.
        if (transactions != null)
            this.transactions = transactions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionHolder holder;
        if (convertView == null) {
            // The child views are looked up here rather than in a holder constructor, since
            // TransactionHolder only has fields.
            convertView = View.inflate(context,
                    R.layout.user_transactiondetail_item, null);
            holder = new TransactionHolder();
            holder.tradeTypeText = (TextView) convertView
                    .findViewById(R.id.textview_name);
            holder.tradeTimeText = (TextView) convertView
                    .findViewById(R.id.textview_time);
            holder.amountText = (TextView) convertView
                    .findViewById(R.id.textview_amount);
            convertView.setTag(holder);
        } else {
            holder = (TransactionHolder) convertView.getTag();
        }

        // There is no null check on the element, so every entry must be non-null.
        Business item = transactions.get(position);
        String tradeType = item.getTradetype();
        holder.tradeTypeText.setText(tradeType);
        holder.tradeTimeText.setText(item.getTradedate());
        // The amount text must be non-null.
        String income = item.getIncome();
        // The sign is read from the first character of the string: "-50.00" is shown in blue,
        // while "50.00" and "+50.00" are shown in orange; both branches add the 元 suffix.
        if (income.startsWith("-")) { // 负数，蓝色字体
            holder.amountText.setTextColor(context.getResources().getColor(
                    R.color.blue));
            holder.amountText.setText(income + "元");
        } else { // 正数，橙色字体
            holder.amountText.setTextColor(context.getResources().getColor(
                    R.color.orange));
            holder.amountText.setText(income + "元");
        }

        return convertView;
    }

}
