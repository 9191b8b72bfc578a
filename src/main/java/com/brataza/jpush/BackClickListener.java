/*
 * Closes the given web page screen when its back icon is tapped.
 */
package com.brataza.jpush;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebActivity activity;

    BackClickListener(WebActivity webActivity) {

        activity = webActivity;
    }

    @Override
    public void onClick(View view) {
        // finish() ends the activity, not just the web page's history, so one tap always leaves
        // the screen.
        activity.finish();
    }
}
