/*
 * Callback that SlideClickListener calls with the tapped slide.
 */
package com.brataza.widgets.sliderimage.SliderTypes;

/**
 * Told when a slide is tapped.
 */
public interface OnSliderClickListener {

    void onSliderClick(BaseSliderView slider);
}
