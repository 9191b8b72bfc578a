/*
 * Handles the final tap in the region chain. It sets RESULT_OK on ThreeActivity, starts
 * AddCardsActivity, and stores the chosen name under key "3" in AddCardsActivity.regionNames.
 */
package com.brataza.user.region.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brataza.user.activity.AddCardsActivity;
import com.brataza.user.region.model.RegionEntity;

class ThirdItemClickListener implements AdapterView.OnItemClickListener {
    final ThreeActivity activity;

    ThirdItemClickListener(ThreeActivity threeActivity) {
        this.activity = threeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RegionEntity region = this.activity.regions.get(position);
        Intent intent = new Intent(this.activity.currentActivity, AddCardsActivity.class);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.startActivity(intent);
        // Writing after startActivity still comes before the new activity is created, because
        // startActivity only queues the launch and this handler finishes first on the main thread.
        AddCardsActivity.regionNames.put("3", region.getRegionName());
    }
}
