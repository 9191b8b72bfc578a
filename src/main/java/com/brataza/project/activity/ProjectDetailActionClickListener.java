/*
 * Routes a checkDialog button press on the project detail screen to the screen for its action.
 */
package com.brataza.project.activity;

import android.content.Intent;
import android.view.View;

import com.brataza.setting.activity.SetDealPwdActivity;
import com.brataza.user.activity.RealNameActivity;

/**
 * Handles the buttons of checkDialog: action 1 opens the deal password screen and action 2 opens
 * real-name verification.
 */
class ProjectDetailActionClickListener implements View.OnClickListener {
    final ProjectDeataiActivity activity;
    final int action;

    ProjectDetailActionClickListener(ProjectDeataiActivity projectDeataiActivity, int action) {
        activity = projectDeataiActivity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the switch, so it also closes for an action other than 1
        // or 2, which starts no screen.
        activity.checkDialog.dismiss();
        Intent intent;
        switch (action) {
            case 1:
                intent = new Intent(activity.currentActivity, SetDealPwdActivity.class);
                activity.startActivity(intent);
                break;
            case 2:
                intent = new Intent(activity.currentActivity, RealNameActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
