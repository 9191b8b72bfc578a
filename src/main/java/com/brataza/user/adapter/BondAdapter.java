/*
 * Feeds a list widget with bond rows whose element type depends on a status code. setItems swaps
 * the list and the status together. getView then inflates or reuses a row, keeps its BondHolder in
 * the view tag, and fills the holder's text views from either a RengouEntity or a RepayZhaiquan.
 * The list holds plain Objects, so the status must match the element type or the casts in getView
 * fail.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.user.entity.RengouEntity;
import com.brataza.user.entity.RepayZhaiquan;

import java.util.List;

/**
 * 认购债权适配器
 *
 */
public class BondAdapter extends BaseAdapter {
    private Context context;
    private List<Object> items;
    /**
     * Starts as "0", which matches neither branch in getView, so rows keep their inflated text
     * until setItems supplies "1" or "2".
     */
    private String status = "0";

    public BondAdapter(Context context, List<Object> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * A null list is ignored and the old status is kept with it, but the widget is still told to
     * refresh.
     */
    public void setItems(List<Object> items, String status) {
        if (items != null){
            this.items = items;
            this.status = status;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget asks for nothing before data arrives.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // For a null or empty list this returns the position boxed as an Integer instead of an
        // element.
        return items != null && items.size() > 0 ? items.get(position)
                : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parentView) {
        BondHolder holder;
        // Child views are looked up only for a freshly inflated row; a recycled row carries its
        // holder in its tag.
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.user_rengou_item_layout, null);
            holder = new BondHolder(this, contentView);
            contentView.setTag(holder);
        } else {
            holder = (BondHolder) contentView.getTag();
        }
        // Null elements skip binding, so a recycled row keeps whatever it showed before.
        if (items.get(position) != null) {
            if (status.equals("1")){
                RengouEntity item = (RengouEntity) items.get(position);
                holder.idText.setText(item.getTransferId());
                holder.lastOwnerText.setText(item.getSnickName());
                holder.dateText.setText(item.getTermTime());
                holder.termText.setText(item.getSurplusTerm()+"/"+item.getTotalTerm());
                holder.totalAmountText.setText(item.getTotalAmount()+"元");
                holder.priceText.setText(item.getPrice()+"元");
                holder.nameText.setText(item.getCaption());
            }else if (status.equals("2")){
                RepayZhaiquan item = (RepayZhaiquan) items.get(position);
                holder.idText.setText(item.getBorrowId());
                // Only this branch writes the two label views; the status "1" branch leaves them
                // as the layout or an earlier bind set them.
                holder.buyDateLabel.setText("购买日期：");
                holder.lastOwnerText.setText(item.getNickName());
                holder.dateText.setText(item.getTransferTime());
                holder.termText.setText(item.getSurplusTerm()+"/"+item.getTotalTerm());
                holder.totalAmountText.setText(item.getRepayPrice()+"元");
                holder.priceText.setText(item.getPrice()+"元");
                holder.nameText.setText(item.getCaption());
                holder.repayLabel.setText("回款金额：");
            }
        }
        return contentView;
    }
}
