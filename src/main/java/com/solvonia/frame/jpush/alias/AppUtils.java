/*
 * Static helpers for an app package: reading this app's version code, starting a package's
 * launcher activity, and opening the system settings page for a package. The launch and settings
 * helpers return without effect when the context is null or the package name is empty.
 */
package com.solvonia.frame.jpush.alias;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

public class AppUtils {
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi.versionCode;
    }

    public static void launchApp(Context context, String appPkgName) {
        if (context == null || TextUtils.isEmpty(appPkgName))
            return;

        PackageManager pm = context.getPackageManager();
        Intent mLaunchIntent = new Intent();
        // Returns null when the package has no launcher activity, in which case nothing is
        // started.
        mLaunchIntent = pm.getLaunchIntentForPackage(appPkgName);
        if (mLaunchIntent != null) {
            mLaunchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            mLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.getApplicationContext().startActivity(mLaunchIntent);
        }
    }

    public static void launchSelf(Context context) {
        if (context == null)
            return;

        // Launches the calling app itself, looked up by its own package name.
        String appPkgName = context.getPackageName();
        launchApp(context, appPkgName);
    }

    public static void openAppSettings(Context context, String appPkgName) {
        if (context == null || TextUtils.isEmpty(appPkgName))
            return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen picks its target from a URI of the form package:<name>.
        intent.setData(Uri.fromParts("package", appPkgName, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
