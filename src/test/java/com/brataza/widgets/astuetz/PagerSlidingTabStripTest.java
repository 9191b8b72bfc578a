/*
 * Wires PagerSlidingTabStrip to a three-page ViewPager whose pages are bare views and checks both
 * directions of the link. Moving the pager recolours the tabs, and clicking a tab moves the pager
 * and swaps the colours. The strip makes one TextView per page title in tabsContainer, which tab
 * reads by index.
 */
package com.brataza.widgets.astuetz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The strip marks the tab of the pager's page and a tab click moves the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {
    /**
     * Opaque ARGB colours, distinct so the normal and selected tabs can be told apart.
     */
    private static final int GRAY = 0xFF999999;
    private static final int RED = 0xFFFF0000;

    @Test
    public void selectsTheCurrentPageAndSwitchesOnTabClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        final String[] titles = {"投资中", "已结清", "转让中"};
        // A minimal adapter: each page is an empty View added to the container, recognised by
        // identity and titled from titles.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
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
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        strip.setViewPager(pager);
        strip.setTextColor(GRAY);
        strip.setSelectedTextColor(RED);

        // Callers move the pager after wiring the strip.
        pager.setCurrentItem(2);
        // Tab order follows the adapter's positions.
        assertEquals("已结清", tab(strip, 1).getText().toString());
        // Only the current page's tab takes the selected colour; the others keep the normal one.
        assertEquals(RED, tab(strip, 2).getCurrentTextColor());
        assertEquals(GRAY, tab(strip, 0).getCurrentTextColor());

        tab(strip, 0).performClick();
        // The click moves the pager, and the highlight follows to the clicked tab.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(RED, tab(strip, 0).getCurrentTextColor());
        assertEquals(GRAY, tab(strip, 2).getCurrentTextColor());
    }

    private static TextView tab(PagerSlidingTabStrip strip, int i) {
        return (TextView) strip.tabsContainer.getChildAt(i);
    }
}
