/*
 * Handles a tap on a top-level row. It records the chosen name under key "1" in
 * AddCardsActivity.regionNames and opens SecondActivity with that region's id as parent_id.
 */
package com.brataza.user.region.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brataza.user.activity.AddCardsActivity;
import com.brataza.user.region.model.RegionEntity;

class FirstItemClickListener implements AdapterView.OnItemClickListener {
    final FirstActivity activity;

    FirstItemClickListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast holds because loadTopLevelRegions fills the list with RegionEntity objects.
        // position is used directly as the list index.
        RegionEntity entity = (RegionEntity) this.activity.regions.get(position);
        Intent intent = new Intent(this.activity.currentActivity, SecondActivity.class);
        intent.putExtra("parent_id", entity.getRegionId());
        AddCardsActivity.regionNames.put("1", entity.getRegionName());
        this.activity.startActivity(intent);
    }
}
