/*
 * Caches the name TextView (id tv) of a region_item row so RegionListAdapter can refill recycled
 * rows without searching the view tree again.
 */
package com.brataza.user.region.adapter;

import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;

class RegionViewHolder {
    final RegionListAdapter adapter;
    TextView nameView;

    public RegionViewHolder(RegionListAdapter adapter, View convertView) {
        this.adapter = adapter;
        this.nameView = (TextView) convertView.findViewById(R.id.tv);
    }
}
