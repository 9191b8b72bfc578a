/*
 * An item-click listener for a type-picker dialog in TransactionDetailActivity. The clicked
 * position indexes both typeCodes and typeNames, so the two arrays must match in order and length.
 * It sets currentType and the label, reloads the business list and then dismisses the dialog.
 */
package com.brataza.user.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * The listener for transaction type items.
 *
 */
class TransactionTypeItemClickListener implements AdapterView.OnItemClickListener {

	final TransactionDetailActivity activity;
	final Dialog dialog;

	TransactionTypeItemClickListener(TransactionDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.currentType = TransactionDetailActivity.typeCodes[position];
		activity.allTextView.setText(TransactionDetailActivity.typeNames[position]);
		activity.loadBusinessList();
		dialog.dismiss();
	}

}
