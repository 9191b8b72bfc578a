/*
 * Click listener that closes RealNameActivity's tip dialog, calling cancel before dismiss so any
 * cancel listener on it also runs.
 */
package com.brataza.user.activity;

import android.view.View;

class RealNameCancelListener implements View.OnClickListener {
    final RealNameActivity activity;

    RealNameCancelListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.tipDialog.cancel();
        this.activity.tipDialog.dismiss();
    }
}
