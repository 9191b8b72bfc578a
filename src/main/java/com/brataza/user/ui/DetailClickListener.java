/*
 * Opens the in-app web browser for one sent red packet: the item's relative url is appended to a
 * fixed base address and passed with a title under the Title and Url extras, started from the
 * owning fragment.
 */
package com.brataza.user.ui;

import android.content.Intent;
import android.view.View;

import com.brataza.widgets.WebBrowserActivity;

/**
 * Detail button listener that opens the details web page.
 */
class DetailClickListener implements View.OnClickListener {
    final SentRedPacketAdapter adapter;
    final String url;

    DetailClickListener(SentRedPacketAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.owner.context, WebBrowserActivity.class);
        intent.putExtra("Title", "查看详情");
        intent.putExtra("Url", "https://www.finance-app.example/" + url);
        adapter.owner.startActivity(intent);
    }
}
