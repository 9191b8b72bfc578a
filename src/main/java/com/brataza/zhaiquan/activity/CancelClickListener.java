/*
 * Closes the detail screen's hint dialog when its cancel button is tapped, and does nothing else.
 */
package com.brataza.zhaiquan.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ZhaiquanDetailActivity detailActivity;

	CancelClickListener(ZhaiquanDetailActivity activity) {
		this.detailActivity = activity;
	}

	@Override
	public void onClick(View v) {
		detailActivity.hintDialog.cancel();
	}
}
