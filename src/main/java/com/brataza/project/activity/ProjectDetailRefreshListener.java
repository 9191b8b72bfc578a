/*
 * Connects the swipe-to-refresh gesture to ProjectDeataiActivity.loadDetail, so the reload runs
 * against that screen's state.
 */
package com.brataza.project.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Reloads the project detail each time onRefresh() is called.
 */
class ProjectDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProjectDeataiActivity activity;

    ProjectDetailRefreshListener(ProjectDeataiActivity projectDeataiActivity) {
        activity = projectDeataiActivity;
    }

    @Override
    public void onRefresh() {
        activity.loadDetail();
    }
}
