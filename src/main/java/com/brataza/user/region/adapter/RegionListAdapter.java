/*
 * Feeds a plain ListView from a list of RegionEntity, showing each region's name in a region_item
 * row. Rows are reused through a RegionViewHolder stored in the view's tag.
 */
package com.brataza.user.region.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.user.region.model.RegionEntity;

import java.util.List;

public class RegionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor stores the caller's list reference, so later changes to that list show up
     * after the adapter is told the data changed.
     */
    private List<RegionEntity> regions;

    public RegionListAdapter(Context context, List<RegionEntity> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    public int getCount() {
        return this.regions.size();
    }

    @Override
    public Object getItem(int position) {
        return this.regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        RegionViewHolder viewHolder;
        View view;
        // A null convertView means there is no row to recycle. Otherwise the holder saved in the
        // row's tag avoids repeating findViewById.
        if (convertView == null) {
            view = View.inflate(this.context, R.layout.region_item, null);
            viewHolder = new RegionViewHolder(this, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RegionViewHolder) convertView.getTag();
            view = convertView;
        }
        // For a null entry the text is left untouched, so a recycled row keeps whatever name it
        // showed before.
        if (this.regions.get(position) != null) {
            RegionEntity region = this.regions.get(position);
            viewHolder.nameView.setText(region.getRegionName());
        }
        return view;
    }
}
