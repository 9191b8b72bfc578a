/*
 * Applies a project list reply to ProjectListFragment. Every outcome clears loading, hides the
 * dialog and stops the pull indicators. A rejected reply or a failure also steps a load-more's
 * page back.
 */
package com.brataza.project.fragment;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.net.ResultCallback;
import com.brataza.project.entity.ProjectListEntity;
import com.brataza.widgets.toast.ToastHelper;

class ProjectListResponseHandler implements ResultCallback {
    final ProjectListFragment fragment;

    ProjectListResponseHandler(ProjectListFragment projectListFragment) {
        fragment = projectListFragment;
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        fragment.loading = false;
        fragment.hideLoading();
        ProjectListEntity projectListEntity = (ProjectListEntity) baseEntity;
        if (projectListEntity == null || !projectListEntity.isOk()) {
            ToastHelper.getInstance().show(fragment.context, R.drawable.shibai_bai, projectListEntity.getRespDesc());
            fragment.undoLoadMore();
        } else {
            if (fragment.refreshing) {
                // A refresh makes projects the converted reply list, while a load-more appends the
                // converted items to the current list.
                fragment.projects = fragment.toMillisList(projectListEntity.getData());
            } else {
                fragment.projects.addAll(fragment.toMillisList(projectListEntity.getData()));
            }
            // Example: with pageSize 10, a page of 7 items sets the footer to the no-more text,
            // while a page of exactly 10 leaves it unchanged.
            if (projectListEntity.getData().size() < fragment.pageSize) {
                fragment.listView.setFootText("没有更多了~");
            }
            // The adapter is given the list again because a refresh makes projects a new object.
            fragment.adapter.setProjects(fragment.projects);
        }
        fragment.finishRefresh();
    }

    @Override
    public void onFailure(Exception e, String msg) {
        fragment.loading = false;
        fragment.hideLoading();
        fragment.finishRefresh();
        fragment.undoLoadMore();
        ToastHelper.getInstance().show(fragment.context, R.drawable.shibai_bai, "请求异常,请检查网络或稍后重试");
    }
}
