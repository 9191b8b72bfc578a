/*
 * Shows the app-update prompt for a VersionInfo. The update counts as forced only when getIsforce
 * returns exactly "1"; null or any other text means optional. The description fills the content
 * text, and the two buttons get handlers that share the forced flag.
 */
package com.brataza.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.homepage.entity.VersionInfo;

public class UpdateDialog {
    public static void show(Context context, VersionInfo packageInfo) {
        boolean force = false;
        if ("1".equals(packageInfo.getIsforce())) {
            force = true;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // A forced update can't be closed by back or a touch outside, only by its buttons.
        alertDialog.setCancelable(!force);
        // Shown before the window's content is set, since the AlertDialog sets up its own layout
        // on first show and would replace it.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.update_dialog);
        TextView calcel_btn = (TextView) window.findViewById(R.id.calcel_btn);
        TextView ensure_btn = (TextView) window.findViewById(R.id.ensure_btn);
        TextView colock_content = (TextView) window.findViewById(R.id.colock_content);
        TextView update_title_tv = (TextView) window.findViewById(R.id.update_title_tv);
        colock_content.setText(packageInfo.getDesc());
        calcel_btn.setOnClickListener(new UpdateCancelListener(force, context, alertDialog));
        ensure_btn.setOnClickListener(new UpdateConfirmListener(context, packageInfo, force));
    }
}
