/*
 * Mirrors WebView load progress onto WebActivity's progress bar, hiding the bar when loading
 * completes.
 */
package com.brataza.jpush;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressClient extends WebChromeClient {
    final WebActivity activity;

    ProgressClient(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs 0 to 100, matching setMax(100) in WebActivity; at 100 the bar is hidden
        // instead of filled.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setProgress(newProgress);
        }
        Log.v("jpush", "web url is loading progress is "+newProgress);
    }
}
