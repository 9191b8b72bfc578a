/*
 * Runs on the Timer's background thread and only posts message 1, so the project list itself is
 * changed on the handler's thread.
 */
package com.brataza.project.fragment;

import android.os.Message;

import java.util.TimerTask;

class ProjectListRefreshTask extends TimerTask {
    final ProjectListFragment fragment;

    ProjectListRefreshTask(ProjectListFragment projectListFragment) {
        fragment = projectListFragment;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        message.what = 1;
        fragment.handler.sendMessage(message);
    }
}
