/*
 * Handles the update dialog's two buttons: cancel only closes the dialog, while download starts
 * the download service first and then closes it.
 */
package com.solvonia.frame.jpush.update;

import android.view.View;

import com.solvonia.res.Ids;

class DialogClickListener implements View.OnClickListener {
	final DownLoadDailog dialog;

	DialogClickListener(DownLoadDailog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == Ids.activity_dailog_cancel) {
			dialog.finish();
		} else if (id == Ids.activity_dailog_download) {
			dialog.startDownloadService();
			dialog.finish();
		}
	}
}
