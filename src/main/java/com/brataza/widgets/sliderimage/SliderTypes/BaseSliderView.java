/*
 * Holds a slide's image url, bundle and tap listener. A subclass's getView inflates a view and
 * passes it to bindEventAndShow, which wires taps through SlideClickListener and starts loading
 * the image into the given ImageView.
 */
package com.brataza.widgets.sliderimage.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One slide of a SliderLayout: an image loaded from its url through the image loader, a bundle
 * the caller attaches, and a listener told when the slide is tapped.
 */
public abstract class BaseSliderView {
    /**
     * Protected so that subclasses can inflate their views with it.
     */
    protected Context context;
    private String imageUrl;
    private Bundle bundle;
    /**
     * Package-private so that SlideClickListener reads it at tap time; a listener set later still
     * takes effect.
     */
    OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
    }

    /** The slide's view, made each time the pager shows the slide. */
    public abstract View getView();

    /** Makes the slide's view tappable and loads the image into target. */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(new SlideClickListener(this));
        // Uses the image loader's shared instance, which the app must have initialised before a
        // slide is shown.
        ImageLoader.getInstance().displayImage(imageUrl, target);
    }
}
