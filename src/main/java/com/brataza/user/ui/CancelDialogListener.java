package com.brataza.user.ui;

import android.view.View;

/**
 * Cancel-dialog listener: dismiss the dialog and refresh the account info.
 */
class CancelDialogListener implements View.OnClickListener {
    final UserCenterFragment owner;

    CancelDialogListener(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.signDialog.cancel();
        owner.signDialog.dismiss();
        // After the dialog closes, account info is requested again so the user center shows
        // current values.
        owner.requestAccount();
    }
}
