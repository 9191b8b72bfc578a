/*
 * Click listener made for each slide view; it reads the slide's listener at tap time.
 */
package com.brataza.widgets.sliderimage.SliderTypes;

import android.view.View;

/**
 * Passes a tap on a slide's view to the slide's listener.
 */
class SlideClickListener implements View.OnClickListener {
    final BaseSliderView slider;

    SlideClickListener(BaseSliderView slider) {
        this.slider = slider;
    }

    @Override
    public void onClick(View v) {
        // A slide without a listener ignores taps.
        if (slider.listener != null) {
            slider.listener.onSliderClick(slider);
        }
    }
}
