package com.brataza.user.ui;

import android.view.Gravity;
import android.view.View;

/**
 * Share button listener for the sent red packet list; sets the share URL
 * on the share info and shows the sharing popup.
 */
class ShareClickListener implements View.OnClickListener {
    final SentRedPacketAdapter adapter;
    final String url;

    ShareClickListener(SentRedPacketAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The URL is set on the shared ShareInfo right before the popup opens, because every row
        // uses that same object.
        adapter.owner.shareInfo.setUrl(url);
        adapter.owner.shareHelper.showAtLocation(adapter.owner.rootView, Gravity.BOTTOM, 0, 0);
    }
}
