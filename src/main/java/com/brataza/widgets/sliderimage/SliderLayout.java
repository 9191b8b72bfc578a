/*
 * Hosts a ViewPager and a dot row inflated from the layout. Slides live in one list shared with
 * SliderAdapter. Each add or removal changes the list, notifies the adapter and rebuilds the dots.
 * DotsPageListener moves the selected dot as pages change.
 */
package com.brataza.widgets.sliderimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brataza.app.R;
import com.brataza.widgets.sliderimage.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager: one page per slide, with a row of dots marking the page shown.
 */
public class SliderLayout extends RelativeLayout {

    /** Where the dots sit. */
    public enum PresetIndicators {
        Center_Bottom
    }

    /** How pages move: Default is the pager's own slide. */
    public enum Transformer {
        Default
    }

    private final List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
    private final SliderAdapter adapter = new SliderAdapter(sliders);
    private final ViewPager pager;
    private final LinearLayout indicator;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sliderimage_layout, this, true);
        pager = (ViewPager) findViewById(R.id.sliderimage_pager);
        indicator = (LinearLayout) findViewById(R.id.sliderimage_indicator);
        pager.setAdapter(adapter);
        // Registered after the adapter is set, so the first dot is marked from updateDots rather
        // than from a page change.
        pager.addOnPageChangeListener(new DotsPageListener(this));
    }

    public void removeAllSliders() {
        sliders.clear();
        // Notifies before rebuilding the dots, so the pager's current item is up to date when
        // selectDot reads it.
        adapter.notifyDataSetChanged();
        updateDots();
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        updateDots();
    }

    /**
     * preset is not read; the dots always go to the bottom centre.
     */
    public void setPresetIndicator(PresetIndicators preset) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
    }

    /**
     * transformer is not read; a null transformer leaves the pager's own slide.
     */
    public void setPresetTransformer(Transformer transformer) {
        pager.setPageTransformer(false, null);
    }

    /** One dot per slide. */
    private void updateDots() {
        indicator.removeAllViews();
        // 8 dp in pixels; density 2 gives 16 px dots with 8 px margins each side, 16 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < sliders.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.sliderimage_dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, lp);
        }
        // Newly made dots start unselected, so the current page's dot is marked again.
        selectDot(pager.getCurrentItem());
    }

    /**
     * Only the dot at position becomes selected; a position with no dot leaves all dots
     * unselected.
     */
    void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setSelected(i == position);
        }
    }
}
