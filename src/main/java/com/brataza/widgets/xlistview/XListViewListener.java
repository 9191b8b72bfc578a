package com.brataza.widgets.xlistview;

/**
 * Told by XListView when the user pulls the list down to refresh it or asks for the next page.
 */
public interface XListViewListener {

    /** The header was pulled past its height and released. */
    void onRefresh();

    /** The footer was pulled up past its threshold and released, or tapped. */
    void onLoadMore();
}
