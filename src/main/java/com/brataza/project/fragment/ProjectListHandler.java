/*
 * Handles the timer's message 1 on the thread whose Looper this Handler is bound to. It lowers by
 * one each project's millisecond start time for which DateUtil.millisBetween with the current time
 * is negative. It then redraws the list.
 */
package com.brataza.project.fragment;

import android.os.Handler;
import android.os.Message;

import com.solvonia.frame.util.DateUtil;

import java.util.Date;

class ProjectListHandler extends Handler {
    final ProjectListFragment fragment;

    ProjectListHandler(ProjectListFragment projectListFragment) {
        fragment = projectListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1 && fragment.projects != null) {
            for (int i = 0; i < fragment.projects.size(); i++) {
                // kbsj must already hold a number in milliseconds, as toMillisList leaves it, or
                // Long.valueOf throws.
                if (DateUtil.millisBetween(Long.valueOf(fragment.projects.get(i).getKbsj()).longValue(), new Date().getTime()) < 0) {
                    String millis = "" + (Long.valueOf(fragment.projects.get(i).getKbsj()) - 1);
                    fragment.projects.get(i).setKbsj(millis);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
