/*
 * Confirm handler for ZidongXutouActivity's confirmDialog: it closes the dialog first, then calls
 * the activity's submit.
 */
package com.brataza.user.activity;

import android.view.View;

class ZidongXutouSubmitListener implements View.OnClickListener {
    final ZidongXutouActivity activity;

    ZidongXutouSubmitListener(ZidongXutouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.cancel();
        activity.confirmDialog.dismiss();
        activity.submit();
    }
}
