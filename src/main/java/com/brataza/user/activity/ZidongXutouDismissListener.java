/*
 * Click listener that cancels and then dismisses ZidongXutouActivity's confirmDialog; nothing else
 * on the screen changes.
 */
package com.brataza.user.activity;

import android.view.View;

class ZidongXutouDismissListener implements View.OnClickListener {
    final ZidongXutouActivity activity;

    ZidongXutouDismissListener(ZidongXutouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.cancel();
        activity.confirmDialog.dismiss();
    }
}
