/*
 * Walks the home tab in one test: it waits until the slider holds three banners and the totals are
 * filled, follows the first banner into the browser and uses the invest button to switch tabs. It
 * then records a new bid and checks that the home figures reload with it when the tab is shown
 * again.
 */
package com.brataza.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.project.Investors;
import com.brataza.widgets.WebBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tab: banners in the slider, the platform's figures, the invest button.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void bannersAndFigures_aBannerOpensItsPage_investSwitchesToTheInvestTab() {
		TestSupport.server();
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity main = controller.get();
		ViewPager slides = (ViewPager) main.findViewById(R.id.sliderimage_pager);
		TextView invested = (TextView) main.findViewById(R.id.touzitotal_tv);
		// Waits for both, so no assertion below runs before its data has arrived.
		TestSupport.waitFor(() -> slides.getAdapter().getCount() == 3 && invested.getText().length() > 0);
		assertTrue(Integer.parseInt(((TextView) main.findViewById(R.id.shouyitotal_tv)).getText().toString()) > 0);
		// 年年丰: 13% + 1%
		assertEquals("14", ((TextView) main.findViewById(R.id.shouyi_add_tv)).getText().toString());

		// Child 0 of the pager is taken as the first banner, whose page title and address are
		// checked below.
		slides.getChildAt(0).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("新手专享", page.getStringExtra("Title"));
		assertEquals("https://www.finance-app.example/activity/newbie.html", page.getStringExtra("Url"));

		main.findViewById(R.id.touzi_btn).performClick();
		// The invest button starts the tabs activity again; handing that intent to newIntent
		// delivers it to the running activity, which then switches tabs.
		controller.newIntent(shadowOf(main).getNextStartedActivity());
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		assertEquals("我要投资", tabs.getCurrentTabTag());

		// The figures follow what is stored: back on the home tab after a new bid of 1000, the
		// total invested has grown by it.
		int before = Integer.parseInt(invested.getText().toString());
		Investors.investor("1000");
		Investors.bid(TestSupport.server().project("1012"), "1000");
		// Showing tab 0 again is expected to reload the figures; with a total of 5000 before, the
		// wait passes only once 6000 is shown, and fails after its limit otherwise.
		tabs.setCurrentTab(0);
		TestSupport.waitFor(() -> invested.getText().toString().equals(String.valueOf(before + 1000)));
	}
}
