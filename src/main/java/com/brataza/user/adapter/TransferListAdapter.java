/*
 * List adapter for the three transfer tabs, where a status string picks both the row layout and
 * the entity type. Status "0" binds ZhuanrangEntity rows whose button opens the detail screen.
 * Status "1" binds MyZhuanrangEntity rows whose button cancels the transfer. Status "2" uses the
 * completed-transfer layout and has no button action. refresh swaps in the list and the status
 * together. The loading dialog and the single CancelTransferCallback are shared by all rows for
 * the cancel flow.
 */
package com.brataza.user.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.net.ResultCallback;
import com.brataza.user.entity.MyZhuanrangEntity;
import com.brataza.user.entity.ZhuanrangEntity;
import com.brataza.widgets.dialog.LoadingDialogs;

import java.util.List;

public class TransferListAdapter extends BaseAdapter {
    Context context;
    private List<Object> items;
    private Dialog loadingDialog;
    /**
     * Defaults to "-1", which matches no branch in getView, so rows are not filled in until
     * refresh supplies a status.
     */
    private String status;
    /**
     * One callback instance serves the cancel requests of every row.
     */
    ResultCallback callback;

    public TransferListAdapter(Context context, List<Object> items) {
        this.status = "-1";
        this.callback = new CancelTransferCallback(this);
        this.items = items;
        this.context = context;
    }

    protected void dismissDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    protected void showDialog(String message, boolean cancelable) {
        // A new dialog is created on every call and replaces the stored reference, so
        // dismissDialog closes only the most recent one.
        this.loadingDialog = LoadingDialogs.createLoadingDialog(this.context, message);
        this.loadingDialog.show();
        this.loadingDialog.setCancelable(cancelable);
    }

    public void refresh(List<Object> items, String status) {
        // A null list leaves both the items and the status unchanged, but the list view is still
        // told to redraw.
        if (items != null) {
            this.items = items;
            this.status = status;
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A null or empty list both count as zero rows.
        return this.items != null && this.items.size() > 0 ? this.items.size() : 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // With a null or empty list this returns the boxed position instead of an element, so
        // callers can get an Integer here.
        return this.items != null && this.items.size() > 0 ? this.items.get(position) : Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferItemHolder holder;
        if (convertView == null) {
            // The layout is chosen only when a row is first inflated; recycled rows keep whichever
            // layout they were inflated with.
            if (this.status.equals("2")) {
                convertView = View.inflate(this.context, R.layout.user_myzhuanrang_already_item, null);
            } else {
                convertView = View.inflate(this.context, R.layout.user_my_zhuanrang_item, null);
            }
            holder = new TransferItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TransferItemHolder) convertView.getTag();
        }
        // A null entry is skipped without clearing anything, so a recycled row keeps its previous
        // text.
        if (this.items.get(position) != null) {
            if (this.status.equals("0")) {
                ZhuanrangEntity entity = (ZhuanrangEntity) this.items.get(position);
                holder.projectNameView.setText(entity.getCaption());
                holder.receivableTimeView.setText(entity.getTermTime());
                // The terms show as remaining over total; for example, 3 remaining of 12 displays
                // "3/12".
                holder.termsView.setText(entity.getSurplusTerm() + "/" + entity.getTotalTerm());
                holder.totalSumView.setText(entity.getTotalAmount() + "元");
                holder.transferButton.setText("发布转让");
                // A new listener is attached on each bind, so a recycled button always acts on the
                // entity for the current position.
                holder.transferButton.setOnClickListener(new OpenDetailListener(this, entity));
            } else if (this.status.equals("1")) {
                MyZhuanrangEntity entity = (MyZhuanrangEntity) this.items.get(position);
                holder.projectNameView.setText(entity.getCaption());
                holder.receivableTimeView.setText(entity.getTermTime());
                holder.termsView.setText(entity.getSurplusTerm() + "/" + entity.getTotalTerm());
                holder.totalSumView.setText(entity.getTotalAmount() + "元");
                holder.transferButton.setText("撤消转让");
                holder.transferButton.setOnClickListener(new CancelTransferListener(this, entity));
            } else if (this.status.equals("2")) {
                MyZhuanrangEntity entity = (MyZhuanrangEntity) this.items.get(position);
                holder.transferNameView.setText(entity.getCaption());
                holder.amountView.setText(entity.getTotalAmount());
                holder.transferTermView.setText(entity.getSurplusTerm() + "/" + entity.getTotalTerm());
                holder.buyPriceView.setText(entity.getPrice() + "元");
                holder.transferDateView.setText(entity.getTransferTime());
            }
        }
        return convertView;
    }
}
