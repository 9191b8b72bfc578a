/*
 * Drives the invest tab's project list inside MainTabActivity against the local server: the first
 * page of ten, loading more through the footer until a page comes back short, pull-to-refresh, and
 * the countdown on a project not yet open. The countdown runs on one timer thread for the whole
 * list, counted by thread name and compared with a baseline taken before the screen exists.
 * Pausing and resuming reloads from the first page, and destroying the screen must end the timer
 * thread.
 */
package com.brataza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.project.activity.ProjectDeataiActivity;
import com.brataza.project.entity.ProjectEntity;
import com.brataza.widgets.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The project list of the invest tab: pages of ten, load more (also after a tap without network),
 * the end of the list, pull to refresh, the countdown of a project not yet open and its one timer,
 * a tap to the detail and the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

	private static void pullDown(XListView list) {
		// A made-up drag: down at y 100, ten moves of 40 px each to y 500, then up, far enough for
		// the list to treat it as a pull to refresh.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + 40 * i, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	/** Taps the view while the device has no network, then gives the network back; the toast shown. */
	public static String tapOffline(View view) {
		ConnectivityManager connectivity = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(connectivity);
		// A null active network makes the app see no connection. The network is restored right
		// after the tap, so later requests go through.
		network.setActiveNetworkInfo(null);
		view.performClick();
		network.setActiveNetworkInfo(online);
		return TestSupport.latestToast();
	}

	/** Live countdown timer threads. */
	private static long timers() {
		// Counts threads named "Timer-…", the naming java.util.Timer uses for its threads.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	@Test
	public void pagesOfTenToTheEnd_countdownBeforeOpening_refresh_tapOpensTheDetail() {
		TestSupport.server();
		// Baseline taken because earlier tests may have left timer threads alive.
		long timers = timers();
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity main = controller.get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Idling lets the tab switch finish so the list view exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		XListView list = (XListView) main.findViewById(R.id.project_list);
		// The list wraps its adapter to add a header and footer; the wrapped one holds only
		// project rows.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		TestSupport.waitFor(() -> rows.getCount() == 10);
		// Exactly one new timer after the first page, not one per row.
		assertEquals(timers + 1, timers());
		// A project without a reward type: its row binds, the rate left out.
		((ProjectEntity) rows.getItem(0)).setRewardtypeId("");
		assertEquals("", ((TextView) rows.getView(0, null, list).findViewById(R.id.shouyi_add_tv)).getText().toString());

		// 年年丰 opens in a day: a countdown on a button that can't be tapped.
		Button opening = (Button) rows.getView(4, null, list).findViewById(R.id.touzi_btn);
		assertTrue(opening.getText().toString(), opening.getText().toString().matches("距开标时间还剩\\d+小时\\d+分\\d+秒"));
		assertFalse(opening.isClickable());

		// The footer is the last position of the wrapping adapter.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		TextView hint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		// Without a network a tap asks for nothing; back online the next one brings the second page.
		assertEquals("请检查网络", tapOffline(footer));
		// Twelve seeded projects (tests may add more): load more until a page is short.
		while (!hint.getText().toString().equals("没有更多了~")) {
			// The count is taken before the tap, so the wait ends on either new rows or the end
			// hint.
			int shown = rows.getCount();
			footer.performClick();
			TestSupport.waitFor(() -> rows.getCount() > shown || hint.getText().toString().equals("没有更多了~"));
		}
		assertTrue(rows.getCount() >= 12);
		// At the end a tap asks for no page: the footer keeps its text instead of loading.
		footer.performClick();
		// The hint stays visible, showing that a tap at the end started no new load.
		assertEquals(View.VISIBLE, hint.getVisibility());

		pullDown(list);
		// Refreshing drops the extra pages and shows only the first ten again.
		TestSupport.waitFor(() -> rows.getCount() == 10);
		footer.performClick();
		TestSupport.waitFor(() -> rows.getCount() > 10);

		rows.getView(0, null, list).findViewById(R.id.touzi_btn).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ProjectDeataiActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1012", next.getStringExtra("borrid"));
		// Back from the detail, the list starts again from the first page instead of repeating rows.
		controller.pause().resume();
		TestSupport.waitFor(() -> rows.getCount() == 10);
		// Leaving the tabs for good stops the countdown.
		controller.pause().stop().destroy();
		// The timer thread ends asynchronously after destroy, so the count is polled until it
		// returns to the baseline.
		TestSupport.waitFor(() -> timers() == timers);
	}
}
