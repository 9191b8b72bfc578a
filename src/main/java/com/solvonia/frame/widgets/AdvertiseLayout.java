/*
 * Covers the activity with one image: show builds an ImageView, lays it over the current content
 * and hands the address to the shared image loader.
 */
package com.solvonia.frame.widgets;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvonia.frame.activity.BaseActivity;

/**
 * 闪屏广告页：把广告图片铺满整个屏幕，盖在闪屏之上。
 */
public class AdvertiseLayout {
	private final BaseActivity activity;
	private final String adImageUrl;

	public AdvertiseLayout(BaseActivity activity, String adImageUrl) {
		this.activity = activity;
		this.adImageUrl = adImageUrl;
	}

	public void show() {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// addContentView adds beside the existing content instead of replacing it, so the image
		// covers the screen drawn earlier.
		activity.addContentView(imageView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Loads asynchronously: the view stays empty until the image arrives, and CENTER_CROP then
		// fills the screen, cutting edges that do not fit its ratio.
		ImageLoader.getInstance().displayImage(adImageUrl, imageView);
	}
}
