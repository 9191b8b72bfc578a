/*
 * Builds pager pages from the same slide list that SliderLayout owns. instantiateItem asks the
 * slide for a fresh view, adds it to the container and uses that view as the page key.
 * isViewFromObject and destroyItem rely on that key.
 */
package com.brataza.widgets.sliderimage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brataza.widgets.sliderimage.SliderTypes.BaseSliderView;

import java.util.List;

/**
 * Pages of a SliderLayout: one per slide, each the slide's view.
 */
class SliderAdapter extends PagerAdapter {
    final List<BaseSliderView> sliders;

    SliderAdapter(List<BaseSliderView> sliders) {
        this.sliders = sliders;
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getView builds a new view each time, so a page recreated after a change gets a new view.
        View view = sliders.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Slides may be replaced wholesale, so every page is rebuilt on a change.
        return POSITION_NONE;
    }
}
