/*
 * Slide whose view is inflated from a layout holding one ImageView, into which the slide's image
 * is loaded.
 */
package com.brataza.widgets.sliderimage.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brataza.app.R;

/**
 * Slide that fills its page with its image.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated without a parent, because the pager's container adds it later.
        View view = LayoutInflater.from(context).inflate(R.layout.sliderimage_text_slide, null);
        bindEventAndShow(view, (ImageView) view.findViewById(R.id.sliderimage_image));
        return view;
    }
}
