/*
 * Click handler bound at creation to one tab's index; a click selects that page in the strip's
 * pager.
 */
package com.brataza.widgets.astuetz;

import android.view.View;

/**
 * TAB点击切换显示内容
 * */
class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    final int position;

    TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabStrip.pager.setCurrentItem(position);
    }
}
