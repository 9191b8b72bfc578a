/*
 * Applies the project detail reply to ProjectDeataiActivity. An accepted reply is stored in
 * detailEntity and bound to the views, and a rejected one is shown as a toast. A failure stops the
 * refresh spinner, keeps progressLy shown and reports the network error.
 */
package com.brataza.project.activity;

import android.view.View;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.project.entity.ProjectDetailEntity;
import com.brataza.widgets.toast.ToastHelper;

class ProjectDetailResponseHandler implements ResultCallback {
    final ProjectDeataiActivity activity;

    ProjectDetailResponseHandler(ProjectDeataiActivity projectDeataiActivity) {
        activity = projectDeataiActivity;
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        activity.progressLy.setVisibility(View.GONE);
        // needProgress is cleared as soon as any reply arrives, whether accepted or rejected.
        activity.needProgress = false;
        activity.refreshLy.setRefreshing(false);
        if (baseEntity == null || !baseEntity.isOk()) {
            ToastHelper.getInstance().show(activity.currentActivity, R.drawable.shibai_bai, baseEntity.getRespDesc());
            return;
        }
        ProjectDetailEntity projectDetailEntity = (ProjectDetailEntity) baseEntity;
        activity.detailEntity = projectDetailEntity;
        activity.bindDetail(projectDetailEntity);
    }

    @Override
    public void onFailure(Exception e, String msg) {
        activity.refreshLy.setRefreshing(false);
        // The failure path makes progressLy visible, while the success path hides it.
        activity.progressLy.setVisibility(View.VISIBLE);
        activity.showNetworkError();
    }
}
