/*
 * Tests reach the community tab through the main tabs, wait until its figures are filled from the
 * server's seed data, then read the text views and the intents that clicks start. The second test
 * removes one seed entry and puts it back in finally, since the seed object is shared with every
 * later test.
 */
package com.brataza.community.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.widgets.WebBrowserActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The community tab's forum figures and links, and the in-app browser they open; a part left out shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	private static String text(MainTabActivity activity, int id) {
		// A missing id or a view that is not a text view throws, which fails the test.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Intent click(MainTabActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns the intent the click started, or null when it started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The main tabs on the community tab, its figures loaded. */
	private static MainTabActivity community() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// Waits for the view to exist as well as for its text, since the tab's content may only be
		// added once the tab is selected and loaded.
		TestSupport.waitFor(() -> main.findViewById(R.id.jinri_tv) != null
				&& text(main, R.id.jinri_tv).length() > 0);
		return main;
	}

	@Test
	public void showsForumFiguresAndOpensItsPages() {
		TestSupport.server();
		MainTabActivity main = community();
		assertEquals("36", text(main, R.id.jinri_tv));
		assertEquals("128", text(main, R.id.zuori_tv));
		assertEquals("56890", text(main, R.id.zongshu_tv));
		assertEquals("12034", text(main, R.id.vip_tv));
		assertEquals("关于节假日提现安排的公告", text(main, R.id.pingtaigonggao));
		assertEquals("签到赢积分，积分换红包", text(main, R.id.pingtaihuodong));
		assertEquals("年年丰明日开标", text(main, R.id.xinbiao));

		// The notice row passes its page through the Url and Title extras that the browser
		// activity reads.
		Intent notice = click(main, R.id.pingtaigonggao_ly);
		assertEquals("https://bbs.finance-app.example/thread-101-1-1.html", notice.getStringExtra("Url"));
		assertEquals("平台公告", notice.getStringExtra("Title"));
		assertEquals("https://bbs.finance-app.example/thread-102-1-1.html",
				click(main, R.id.pingtaihuodong_ly).getStringExtra("Url"));
		assertEquals("https://bbs.finance-app.example/thread-103-1-1.html",
				click(main, R.id.xinbiao_ly).getStringExtra("Url"));
		Intent section = click(main, R.id.ketang_ly);
		assertEquals("新手课堂", section.getStringExtra("Title"));
		// Section links are checked by their forum id in the query rather than by the full
		// address.
		assertTrue(section.getStringExtra("Url").contains("fid=42"));
		// The forum's sections are plain http, which the app lets through.
		assertTrue(section.getStringExtra("Url").startsWith("http:"));
		// The manifest flag has to be set, or the platform would block the plain http section
		// pages.
		assertTrue((main.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);

		WebBrowserActivity page = Robolectric.buildActivity(WebBrowserActivity.class, notice).setup().get();
		assertEquals("平台公告", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.webView);
		ShadowWebView shadowWeb = shadowOf(web);
		// The browser loads the Url extra unchanged.
		assertEquals(notice.getStringExtra("Url"), shadowWeb.getLastLoadedUrl());
		ProgressBar progress = (ProgressBar) page.findViewById(R.id.progressBar);
		// Calling the chrome client directly drives the progress bar: 40 sets its progress, 100
		// hides it.
		shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(40, progress.getProgress());
		shadowWeb.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, progress.getVisibility());
		page.findViewById(R.id.back_iv).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void noCurrentEventLeavesItsRowEmpty() {
		JsonObject forum = TestSupport.server().seed.getAsJsonObject("forum");
		// remove returns the removed element, so finally can put the same one back.
		JsonElement event = forum.remove("hd");
		try {
			MainTabActivity main = community();
			// Without an event only that row's text is empty, the other rows still show, and
			// tapping the row starts nothing.
			assertEquals("", text(main, R.id.pingtaihuodong));
			assertEquals("年年丰明日开标", text(main, R.id.xinbiao));
			assertNull(click(main, R.id.pingtaihuodong_ly));
		} finally {
			forum.add("hd", event);
		}
	}
}
