/*
 * Shared helpers for the record tests that drive an XListView. rows and row unwrap the
 * HeaderViewListAdapter to reach the list's own rows. answered checks the footer text, and
 * loadMoreFails taps the footer while the configured server URL points nowhere, restoring the URL
 * afterwards. startsAgainOnReturn expects eleven rows on the server and checks that pausing and
 * resuming the screen goes back to the first page of ten.
 */
package com.brataza.user.records;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.solvonia.frame.config.Config;

import java.util.Properties;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rows of an XListView, as the record tests read them.
 */
final class RecordsFixture {

	private RecordsFixture() {
	}

	/** The list's own rows, without the headers and footers an XListView adds. */
	static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// An XListView wraps its adapter once it has a header or footer; any other adapter is
		// returned unchanged.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter()
				: adapter;
	}

	/** The list's own row at position, as its adapter makes it. */
	static View row(ListView list, int position) {
		return rows(list).getView(position, null, list);
	}

	/** Whether a page came for the XListView: a short page turns its footer to "没有更多了~". */
	static boolean answered(ListView list) {
		// The footer text only changes to 没有更多了~ once a page shorter than a full one has arrived.
		return "没有更多了~".equals(((TextView) list.findViewById(R.id.xlistview_footer_hint_textview)).getText()
				.toString());
	}

	/** Taps the footer while no server answers, as with the network down, and waits for the failure. */
	static void loadMoreFails(ListView list) {
		Properties config = Config.getInstance().getProperties();
		String serverUrl = config.getProperty("serverUrl");
		// Port 1 on the loopback address has nothing listening, so the footer's request fails.
		config.setProperty("serverUrl", "http://127.0.0.1:1/server/2.0/");
		// Counting the toasts already shown lets the wait below react only to the failure's toast.
		int toasts = ShadowToast.shownToastCount();
		try {
			list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
			assertTrue(TestSupport.latestToast().contains("请检查网络"));
		} finally {
			// The URL is restored in finally so that later tests still reach the server even if
			// the assertion fails.
			config.setProperty("serverUrl", serverUrl);
		}
	}

	/**
	 * With eleven rows on the server: the first page, then the second loaded from the footer, then
	 * the screen left and come back to, which shows the first page alone again.
	 */
	static void startsAgainOnReturn(ActivityController<?> screen, ListView list) {
		// Ten rows come first because the eleventh belongs to the second page.
		TestSupport.waitFor(() -> rows(list).getCount() == 10);
		// The last item of the wrapping adapter is the footer, and tapping it loads the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		TestSupport.waitFor(() -> rows(list).getCount() == 11);
		// pause then resume makes the screen load the first page again, dropping the eleventh row.
		screen.pause().resume();
		TestSupport.waitFor(() -> rows(list).getCount() == 10);
	}
}
