/*
 * Reacts to the switch. Turning it on enables and focuses reserveInput and makes submitBtn
 * clickable with btn_orange_selector as its background. Turning it off disables reserveInput, and
 * asks for confirmation through showCloseDialog only when switchState is 1 and nowStep is above 1.
 */
package com.brataza.user.activity;

import android.widget.CompoundButton;

import com.brataza.app.R;

class ZidongXutouToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ZidongXutouActivity activity;

    ZidongXutouToggleListener(ZidongXutouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton switchBtn, boolean isCheck) {
        if (isCheck) {
            activity.reserveInput.setEnabled(true);
            activity.reserveInput.requestFocus();
            activity.submitBtn
                    .setBackgroundResource(R.drawable.btn_orange_selector);
            activity.submitBtn.setClickable(true);
        } else {
            activity.reserveInput.setEnabled(false);
            if (activity.switchState == 1 && activity.nowStep > 1) {
                activity.showCloseDialog();
            }
        }
    }
}
