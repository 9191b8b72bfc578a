/*
 * Handles a pick in TransactionDetailActivity's time range dialog: it updates the activity's range
 * and label, reloads the list, then closes the dialog.
 */
package com.brataza.user.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the time range picked in the dialog. The same position indexes timeCodes and timeNames,
 * so both arrays must stay equal in length and order.
 */
class TransactionTimeClickListener implements AdapterView.OnItemClickListener {
    final TransactionDetailActivity activity;
    final Dialog dialog;

    TransactionTimeClickListener(TransactionDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // Stored before loadBusinessList runs, so a load that reads currentTimeRange uses the new
        // choice.
        activity.currentTimeRange = TransactionDetailActivity.timeCodes[position];
        activity.yizhouTextView.setText(TransactionDetailActivity.timeNames[position]);
        activity.loadBusinessList();
        dialog.dismiss();
    }
}
