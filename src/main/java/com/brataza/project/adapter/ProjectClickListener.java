/*
 * Opens the project detail screen for the borrow id captured when the row was bound.
 */
package com.brataza.project.adapter;

import android.content.Intent;
import android.view.View;

import com.brataza.project.activity.ProjectDeataiActivity;

/**
 * 项目列表点击事件
 */
class ProjectClickListener implements View.OnClickListener{
    final ProjectListAdapter adapter;
    /**
     * Captured per bind, so a recycled row always opens the project it currently shows.
     */
    final String borrowId;

    ProjectClickListener(ProjectListAdapter projectListAdapter, String borrowId) {
        adapter = projectListAdapter;
        this.borrowId = borrowId;
    }

    @Override
    public void onClick(View view) {
        // Starts the activity from the adapter's context; the id travels under the extra key
        // "borrid".
        Intent intent = new Intent(adapter.context, ProjectDeataiActivity.class);
        intent.putExtra("borrid", borrowId);
        adapter.context.startActivity(intent);
    }
}
