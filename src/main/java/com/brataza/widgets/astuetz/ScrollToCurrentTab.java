/*
 * One-shot layout listener: after the tab strip's next layout pass it copies the pager's selected
 * page into the strip's current position and scrolls that tab into view.
 */
package com.brataza.widgets.astuetz;

import android.view.ViewTreeObserver;

/**
 * 滚动监听
 * */
class ScrollToCurrentTab implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip tabStrip;

    ScrollToCurrentTab(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    public void onGlobalLayout() {
        // Unregister first so this runs once per registration, not on every later layout pass.
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
    }
}
