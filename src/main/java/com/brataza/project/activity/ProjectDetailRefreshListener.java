package com.brataza.project.activity;

import android.support.v4.widget.bd;

/**
 * Reloads the project detail each time a() is called.
 */
class ProjectDetailRefreshListener implements bd {
    final ProjectDeataiActivity activity;

    ProjectDetailRefreshListener(ProjectDeataiActivity projectDeataiActivity) {
        activity = projectDeataiActivity;
    }

    @Override
    public void a() {
        activity.loadDetail();
    }
}
