/*
 * Confirm handler of the update dialog: it opens the version's link with a VIEW intent, then exits
 * the app when the update is forced.
 */
package com.brataza.widgets.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brataza.homepage.entity.VersionInfo;
import com.brataza.util.AppManager;

/**
 * 提交更新点击回调
 * */
final class UpdateConfirmListener implements View.OnClickListener {
    final VersionInfo packageInfo;
    final Context context;
    final boolean isForceUpdate;

    UpdateConfirmListener(Context context, VersionInfo packageInfo, boolean force) {
        this.context = context;
        this.packageInfo = packageInfo;
        this.isForceUpdate = force;
    }

    public void onClick(View v) {
        // Failures here, such as no app able to view the link, are only printed, so a forced
        // update still exits afterwards.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse(packageInfo.getVerurl())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isForceUpdate) {
            AppManager.exitApp(context);
        }
    }
}
