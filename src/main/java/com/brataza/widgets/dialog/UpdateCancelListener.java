/*
 * Cancel handler of the update dialog: for a forced update it exits the app through AppManager,
 * otherwise it cancels and dismisses the dialog.
 */
package com.brataza.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.brataza.util.AppManager;

/**
 * 更新取消回调
 * */
final class UpdateCancelListener implements View.OnClickListener {
	final boolean isForceUpdate;
	final AlertDialog alertDialog;
	final Context context;

	UpdateCancelListener(boolean force, Context context, AlertDialog alertDialog) {
		this.isForceUpdate = force;
		this.context = context;
		this.alertDialog = alertDialog;
	}

	public void onClick(View v) {
		if (isForceUpdate) {
			AppManager.exitApp(context);
		} else {
			alertDialog.cancel();
			alertDialog.dismiss();
		}
	}
}
