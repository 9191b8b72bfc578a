/*
 * Click listener that closes the dialog supplied at construction whenever the view it is
 * registered on is clicked, whichever view that is.
 */
package com.brataza.user.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final TransactionDetailActivity activity;
    final Dialog dialog;

    DialogDismissListener(TransactionDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
