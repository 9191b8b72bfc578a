/*
 * Backs a list of bid records, inflating one row per bid and filling it with the bidder's name,
 * bid time and amount. Rows are recycled through a BidViewHolder stored in each view's tag. The
 * list is held by reference and never null-checked, so it must be non-null. Any change to it shows
 * only after notifyDataSetChanged is called on this adapter.
 */
package com.brataza.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.project.entity.ProjectInfo;

import java.util.List;

/**投标列表适配器*/
public class BidListAdapter extends BaseAdapter{

    private Context context;

    private List<ProjectInfo.Toubiao> bids;

    public BidListAdapter(Context context, List<ProjectInfo.Toubiao> bidInfos) {
        this.context = context;
        this.bids = bidInfos;
    }

    @Override
    public int getCount() {
        // Throws if the list passed in was null.
        return bids.size();
    }

    @Override
    public Object getItem(int position) {
        return bids.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BidViewHolder holder;
        // Each row is inflated and its views looked up only once; recycled views reuse the holder
        // kept in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.project_toubiao_item, null);
            holder = new BidViewHolder(this, convertView);
            convertView.setTag(holder);
        }else {
            holder = (BidViewHolder) convertView.getTag();
        }
        // A null entry skips the binding, so a recycled row keeps the previous bid's text.
        if(bids.get(position)!=null){
            ProjectInfo.Toubiao info =bids.get(position);
            holder.userNameView.setText(info.getUname());
            holder.timeView.setText(info.getBiddate());
            // The amount is shown with a yuan suffix, e.g. "5000" becomes "5000元".
            holder.moneyView.setText(info.getBidmoney()+"元");

        }
        return convertView;
    }
}
