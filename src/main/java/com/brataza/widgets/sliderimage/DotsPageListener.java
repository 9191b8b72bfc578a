/*
 * Page-change listener that SliderLayout registers on its pager; it forwards each newly selected
 * page index to selectDot.
 */
package com.brataza.widgets.sliderimage;

import android.support.v4.view.ViewPager;

/**
 * Marks the dot of the page the slider settles on.
 */
class DotsPageListener extends ViewPager.SimpleOnPageChangeListener {
    final SliderLayout slider;

    DotsPageListener(SliderLayout slider) {
        this.slider = slider;
    }

    @Override
    public void onPageSelected(int position) {
        // Page index equals dot index, since updateDots makes one dot per slide in slide order.
        slider.selectDot(position);
    }
}
