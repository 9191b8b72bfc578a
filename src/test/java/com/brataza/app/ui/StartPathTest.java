/*
 * Each test starts from the welcome screen and reads which activity the splash started after its
 * delay. That choice depends on the version and gesture flag stored in AppPrefs, which the second
 * test sets and the first leaves unset.
 */
package com.brataza.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.setting.activity.LockActivity;
import com.solvonia.frame.activity.BaseSplashActivity;
import com.solvonia.frame.util.AppInfo;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start path: splash, guide on a version's first launch (turned on its last page too), gesture
 * lock when set, the four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	@Before
	public void startServer() {
		TestSupport.server();
	}

	/**
	 * Builds the welcome screen and advances the clock by splashDelay; returns the next started
	 * activity, or null if the splash started none.
	 */
	private Intent afterSplash() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(BaseSplashActivity.splashDelay, TimeUnit.MILLISECONDS);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsGuideThenTabs_secondGoesStraightToTabs() {
		Intent guide = afterSplash();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class, guide).setup();
		((ViewPager) controller.get().findViewById(R.id.guide_viewpager)).setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		// Turned on the last page: the system re-creates the guide and the pages it held.
		GuideActivity activity = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.liji_btn).performClick();
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Second launch in the same test: the guide has stored this version, so the splash now
		// goes straight to the tabs.
		assertEquals(MainTabActivity.class.getName(), afterSplash().getComponent().getClassName());
	}

	@Test
	public void gesturePatternOpensLockFirst() {
		// Storing the current version code skips the guide, so the gesture flag alone decides the
		// next screen.
		AppPrefs.getInstance2().setVersion(AppInfo.getVersionCode(RuntimeEnvironment.getApplication()));
		AppPrefs.getInstance2().setGesturePwd(true);
		Intent next = afterSplash();
		assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());
		// The what extra must be 1; the default 0 would mean the extra was missing.
		assertEquals(1, next.getIntExtra("what", 0));
	}

	@Test
	public void tabBarHasFourTitlesAndFollowsIndexExtra() {
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity activity = controller.get();
		TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
		// Tab tags are the titles, in the order the tab host adds them.
		String[] titles = { "首页", "我要投资", "社区", "我的账户" };
		for (int i = 0; i < titles.length; i++) {
			tabs.setCurrentTab(i);
			assertEquals(titles[i], tabs.getCurrentTabTag());
		}
		// index 3 is expected to select 社区, which sits at tab position 2 above, so the extra's
		// number is not the tab position.
		controller.newIntent(new Intent().putExtra("index", 3));
		assertEquals("社区", tabs.getCurrentTabTag());
	}
}
