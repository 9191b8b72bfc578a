/*
 * Cancel button handler: cancels and then dismisses the recharge dialog's AlertDialog, and does
 * nothing if none has been created.
 */
package com.brataza.widgets.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RechargeDialog dialog;

    CancelClickListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog.dialog != null) {
            dialog.dialog.cancel();
            dialog.dialog.dismiss();
        }
    }
}
