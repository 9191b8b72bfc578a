/*
 * A click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.brataza.user.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The listener for dialog buttons.
 *
 */
class DialogDismissClickListener implements View.OnClickListener {

	final TransactionDetailActivity activity;
	final Dialog dialog;

	DialogDismissClickListener(TransactionDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
