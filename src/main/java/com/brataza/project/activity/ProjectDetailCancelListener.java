package com.brataza.project.activity;

import android.view.View;

/**
 * Closes checkDialog through cancel, so any cancel listener on it also runs.
 */
class ProjectDetailCancelListener implements View.OnClickListener {
    final ProjectDeataiActivity activity;

    ProjectDetailCancelListener(ProjectDeataiActivity projectDeataiActivity) {
        activity = projectDeataiActivity;
    }

    @Override
    public void onClick(View view) {
        activity.checkDialog.cancel();
    }
}
