/*
 * Click handler for a row's publish-transfer button. It opens ZhuanrangDetailActivity for that
 * row's entity from the adapter's context.
 */
package com.brataza.user.adapter;

import android.content.Intent;
import android.view.View;

import com.brataza.user.activity.ZhuanrangDetailActivity;
import com.brataza.user.entity.ZhuanrangEntity;

class OpenDetailListener implements View.OnClickListener {
    final TransferListAdapter adapter;
    final ZhuanrangEntity entity;

    OpenDetailListener(TransferListAdapter adapter, ZhuanrangEntity zhuanrangEntity) {
        this.adapter = adapter;
        this.entity = zhuanrangEntity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ZhuanrangDetailActivity.class);
        // The detail screen receives only the invest id, under the "investId" key.
        intent.putExtra("investId", this.entity.getInvestId());
        this.adapter.context.startActivity(intent);
    }
}
