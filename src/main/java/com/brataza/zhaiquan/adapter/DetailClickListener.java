/*
 * Opens the detail screen for a tapped list row. It passes the row's transfer id under the
 * "transferId" extra, which the detail screen reads back in initLayout, and starts the screen from
 * the adapter's context.
 */
package com.brataza.zhaiquan.adapter;

import android.content.Intent;
import android.view.View;

import com.brataza.zhaiquan.activity.ZhaiquanDetailActivity;
import com.brataza.zhaiquan.entity.Zhaiquan;

class DetailClickListener implements View.OnClickListener {
	final ZhaiquanAdapter adapter;
	final Zhaiquan zhaiquan;

	DetailClickListener(ZhaiquanAdapter adapter, Zhaiquan zhaiquan) {
		this.adapter = adapter;
		this.zhaiquan = zhaiquan;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ZhaiquanDetailActivity.class);
		intent.putExtra("transferId", zhaiquan.getTransferId());
		adapter.context.startActivity(intent);
	}
}
