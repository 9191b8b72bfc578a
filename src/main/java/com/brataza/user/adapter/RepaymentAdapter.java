/*
 * Binds repayment records to rows showing pay date, amount and type as plain strings. setItems
 * replaces the list, and getView reuses rows through the RepaymentHolder stored in each row's tag.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.user.entity.Repayment;

import java.util.List;

/**
 * 回款适配器
 *
 */
public class RepaymentAdapter extends BaseAdapter {
    private Context context;
    private List<Repayment> items;

    public RepaymentAdapter(Context context, List<Repayment> items) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<Repayment> items) {
        // A null argument keeps the current list; the refresh is requested either way.
        if (items != null)
            this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // For a null or empty list this returns the boxed position instead of a record.
        return items != null && items.size() > 0 ? items.get(position)
                : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parentView) {
        RepaymentHolder holder;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.user_payment_item, null);
            holder = new RepaymentHolder(this, contentView);
            contentView.setTag(holder);
        } else {
            holder = (RepaymentHolder) contentView.getTag();
        }
        // Null entries skip binding, leaving the recycled row's previous text.
        if (items.get(position) != null) {
            Repayment item = items.get(position);
            holder.timeText.setText(item.getPaydate());
            holder.moneyText.setText(item.getMoney());
            holder.typeText.setText(item.getType());
        }
        return contentView;
    }
}
