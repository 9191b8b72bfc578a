/*
 * Click listener on the XListView footer that calls startLoadMore, whose own checks decide whether
 * a load starts.
 */
package com.brataza.widgets.xlistview;

import android.view.View;

/**
 * A tap on the footer asks the list for the next page.
 */
class FooterClickListener implements View.OnClickListener {
    final XListView listView;

    FooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
