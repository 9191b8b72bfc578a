/*
 * Relays pager events to the tab strip first and then to the optional delegate listener. Selecting
 * a page records it and restyles the tabs; scrolling records position and fraction, scrolls the
 * strip along with the swipe and redraws it; settling back to idle snaps the strip onto the
 * current page.
 */
package com.brataza.widgets.astuetz;

import android.support.v4.view.ViewPager;

/**
 * TAB页切换
 * */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip tabStrip;

    TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.selectedPosition = position;
        tabStrip.updateTabStyles();
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabStrip.currentPosition = position;
        tabStrip.currentPositionOffset = positionOffset;
        // The pixel offset is the swipe fraction times the current tab's width, e.g. fraction 0.5
        // over a 200 px tab scrolls to child 2 plus 100 px.
        tabStrip.scrollToChild(position, (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth()));
        tabStrip.invalidate();
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once the swipe settles, align exactly on the selected tab with no leftover fraction.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
        }
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
