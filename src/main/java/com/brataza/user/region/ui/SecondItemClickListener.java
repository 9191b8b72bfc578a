/*
 * Handles a tap on a second-level row. It stores the name under key "2" in
 * AddCardsActivity.regionNames and opens ThreeActivity with the region's id as parent_id,
 * continuing down the hierarchy.
 */
package com.brataza.user.region.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brataza.user.activity.AddCardsActivity;
import com.brataza.user.region.model.RegionEntity;

class SecondItemClickListener implements AdapterView.OnItemClickListener {
    final SecondActivity activity;

    SecondItemClickListener(SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // No cast is needed because SecondActivity keeps a List<RegionEntity>.
        RegionEntity entity = this.activity.regions.get(position);
        Intent intent = new Intent(this.activity.currentActivity, ThreeActivity.class);
        intent.putExtra("parent_id", entity.getRegionId());
        AddCardsActivity.regionNames.put("2", entity.getRegionName());
        this.activity.startActivity(intent);
    }
}
