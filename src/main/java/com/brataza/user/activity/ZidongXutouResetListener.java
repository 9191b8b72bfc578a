package com.brataza.user.activity;

import android.view.View;

class ZidongXutouResetListener implements View.OnClickListener {
    final ZidongXutouActivity activity;

    ZidongXutouResetListener(ZidongXutouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmDialog.cancel();
        activity.confirmDialog.dismiss();
        activity.submit();
    }
}
