/*
 * Click listener that closes confirmDialog and turns autoSwitch back on; setChecked(true) fires
 * the switch's change listener when the state actually changes.
 */
package com.brataza.user.activity;

import android.view.View;

class ZidongXutouReopenListener implements View.OnClickListener {
    final ZidongXutouActivity activity;

    ZidongXutouReopenListener(ZidongXutouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.cancel();
        activity.confirmDialog.dismiss();
        activity.autoSwitch.setChecked(true);
    }
}
