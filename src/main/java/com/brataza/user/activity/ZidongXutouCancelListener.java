/*
 * Click listener that closes the activity's confirmDialog by cancelling and then dismissing it,
 * with no other state changed.
 */
package com.brataza.user.activity;

import android.view.View;

class ZidongXutouCancelListener implements View.OnClickListener {
    final ZidongXutouActivity activity;

    ZidongXutouCancelListener(ZidongXutouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.cancel();
        activity.confirmDialog.dismiss();
    }

}
