/*
 * Drives MainTabActivity's account tab and daily sign-in against the TestSupport server, reading
 * views and started intents back. Each test first cancels every request an earlier test left on
 * the shared Volley queue, then logs a user in or not, builds the tabs and polls for asynchronous
 * answers. Sign-in state lives both on the server's user (signDays, points) and in the sign marker
 * AppPrefs stores, so the tests wait for the marker before checking the tab. tapSignIn resets the
 * static ClickThrottle time by reflection so an earlier tap cannot swallow it.
 */
package com.brataza.user.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.server.BoundCard;
import com.brataza.server.User;
import com.brataza.user.activity.LoginAcitivity;
import com.brataza.user.activity.RealNameActivity;
import com.brataza.user.activity.RegisterActivity;
import com.brataza.user.activity.TixianActivity;
import com.brataza.util.ClickThrottle;
import com.solvonia.frame.activity.BaseApplication;
import com.solvonia.frame.util.DateUtil;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The account tab (UserCenterFragment) on the main tabs, and the daily sign-in there and on the tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

	/**
	 * Drops the requests an earlier test left on the shared queue. An answer to one (a sign status of
	 * that test's user, say) would otherwise land in this test, before or after its own user logs in.
	 */
	@Before
	public void dropEarlierRequests() {
		// The filter matches every request.
		BaseApplication.getInstance().getRequestQueue().cancelAll(request -> true);
	}

	private static void showAccountTab(Activity tabs) {
		((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		// Idling the main looper runs whatever the tab switch posted before views are looked up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the view and returns the screen it starts. */
	private static Intent opens(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns null if the click started nothing, and the callers' getComponent then fails.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The latest showing dialog of this screen that holds the view with this id (an update offer may show too). */
	private static Dialog dialogWith(Activity owner, int id) {
		// A one-slot array lets the polled lambda hand the dialog out; a later match in
		// getShownDialogs order overwrites an earlier one.
		Dialog[] found = new Dialog[1];
		TestSupport.waitFor(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Dialog wraps the activity in a theme wrapper, so the owner is compared with its
				// base context.
				if (((ContextWrapper) dialog.getContext()).getBaseContext() == owner && dialog.isShowing() && dialog.findViewById(id) != null) {
					found[0] = dialog;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Taps daily sign-in, first clearing the shared click throttle (5 s of wall-clock time from any tap of the run). */
	private static void tapSignIn(Activity tabs) throws ReflectiveOperationException {
		Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		// The field is static, so the target is null; 0 puts the last tap far enough back for the
		// throttle to let this one through.
		last.setLong(null, 0);
		tabs.findViewById(R.id.meiriqiandao_ly).performClick();
	}

	@Test
	public void loggedOutOffersLoginAndRegister() {
		// Only the server is set up and no user logs in, so the tab shows its logged-out layout.
		TestSupport.server();
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		showAccountTab(tabs);
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.unlogin_ly).getVisibility());
		assertEquals(LoginAcitivity.class.getName(), opens(tabs, R.id.login_btn).getComponent().getClassName());
		assertEquals(RegisterActivity.class.getName(), opens(tabs, R.id.register_btn).getComponent().getClassName());
	}

	@Test
	public void showsTheAccountAndAsksForTheRealNameBeforeWithdrawing() {
		User user = TestSupport.loggedInUser();
		TestSupport.server().credit(user.id, "5000");
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
		MainTabActivity tabs = controller.get();
		showAccountTab(tabs);
		TestSupport.waitFor(() -> "5000.00".equals(text(tabs, R.id.keyong_tv)));
		// Both the available balance and the total come from the 5000 credit.
		assertEquals("5000.00", text(tabs, R.id.zhanghuzonge_tv));
		assertEquals(user.mobile, text(tabs, R.id.username_tv));
		Intent realName = opens(tabs, R.id.tixian);
		assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());
		// The default of -1 makes a missing extra fail; the withdraw button must pass 2 as
		// realnamefrom.
		assertEquals(2, realName.getIntExtra("realnamefrom", -1));

		user.realName = "王五";
		user.idNo = "110105199001010017";
		user.card = new BoundCard();
		user.card.bankName = "招商银行";
		user.card.cardNo = "6225880000001234";
		// Pausing and resuming makes the tab query the account again, so it picks up the name, id
		// number and card set on the server's user.
		controller.pause().resume();
		UserCenterFragment centre = (UserCenterFragment) tabs.getSupportFragmentManager().findFragmentByTag("我的账户");
		// Withdraw is tapped only once both the stored real-name flag and the fragment's bankName
		// have caught up.
		TestSupport.waitFor(() -> AppPrefs.getInstance2().isRealName() && "招商银行".equals(centre.bankName));
		Intent withdraw = opens(tabs, R.id.tixian);
		assertEquals(TixianActivity.class.getName(), withdraw.getComponent().getClassName());
		assertEquals("6225880000001234", withdraw.getStringExtra("bankNum"));
	}

	@Test
	public void signsInFromTheTabsOnceADayCountingDaysInARow() throws Exception {
		User user = TestSupport.loggedInUser();
		// A sign-in yesterday makes today's the second day in a row.
		user.signDays.add(LocalDate.now().minusDays(1));
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Starting the tabs while today is not yet signed shows the offer dialog.
		Dialog offer = dialogWith(tabs, R.id.sign_btn);
		assertEquals("今日签到可获得10积分，连续签到积分更多！", ((TextView) offer.findViewById(R.id.colock_content)).getText());
		offer.findViewById(R.id.sign_btn).performClick();
		// Until the app has stored its answer, the account tab would still offer the sign-in.
		TestSupport.waitFor(() -> AppPrefs.getInstance2().getSign().endsWith(",1," + user.id));
		assertEquals(10, user.points());

		showAccountTab(tabs);
		assertEquals("今日已签到", text(tabs, R.id.qindao_tv));
		assertEquals("已连续签到2天", text(tabs, R.id.qindao_msg_tv));
		// A second tap on the same day only toasts and adds no points.
		tapSignIn(tabs);
		TestSupport.waitFor(() -> "今日已签到".equals(TestSupport.latestToast()));
		assertEquals(10, user.points());

		// A fresh start on a day already signed stores the marker with today's date.
		AppPrefs.getInstance2().setSign("");
		// Only the marker was cleared and the server still has today signed, so a fresh start
		// writes the marker as date,1,user id with today's date.
		Robolectric.buildActivity(MainTabActivity.class).setup();
		TestSupport.waitFor(() -> AppPrefs.getInstance2().getSign().equals(DateUtil.today() + ",1," + user.id));
	}

	@Test
	public void signsInFromTheAccountTab() throws Exception {
		User user = TestSupport.loggedInUser();
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// The offer is dismissed so that the account tab's own button does the sign-in.
		dialogWith(tabs, R.id.sign_btn).findViewById(R.id.calcel_btn).performClick();
		showAccountTab(tabs);
		assertEquals("每日签到", text(tabs, R.id.qindao_tv));
		tapSignIn(tabs);
		Dialog done = dialogWith(tabs, R.id.close_btn);
		// With no earlier day the reward is 5 and the streak 1 day, against 10 and 2 days when
		// yesterday was signed.
		assertEquals("+5", ((TextView) done.findViewById(R.id.signPoint)).getText());
		assertEquals("1天", ((TextView) done.findViewById(R.id.lianxu_tv)).getText());
		assertEquals("今日已签到", text(tabs, R.id.qindao_tv));
		assertEquals(5, user.points());
	}

	@Test
	public void aPullShowsTheDaysInARowOfASignInOnAnotherPhone() {
		User user = TestSupport.loggedInUser();
		user.signDays.add(LocalDate.now().minusDays(1));
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		dialogWith(tabs, R.id.sign_btn).findViewById(R.id.calcel_btn).performClick();
		// The tab's own queries answer before the user signs in on the other phone.
		Set<Request<?>> open = ConcurrentHashMap.newKeySet();
		RequestQueue.RequestEventListener answers = (request, event) -> {
			if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
				open.add(request);
			} else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
				open.remove(request);
			}
		};
		// The listener is added before the tab shows, so the tab's queries are seen as they queue.
		BaseApplication.getInstance().getRequestQueue().addRequestEventListener(answers);
		showAccountTab(tabs);
		// Only after every query has answered is today added on the server, so the not-signed
		// state is checked first and only the refresh can bring the change.
		TestSupport.waitFor(open::isEmpty);
		// Removed so that later requests are not tracked.
		BaseApplication.getInstance().getRequestQueue().removeRequestEventListener(answers);
		assertEquals("每日签到", text(tabs, R.id.qindao_tv));

		user.signDays.add(LocalDate.now());
		((UserCenterFragment) tabs.getSupportFragmentManager().findFragmentByTag("我的账户")).refreshListener.onRefresh();
		// The refresh runs through the fragment's listener as a pull would; with yesterday also
		// signed, the streak becomes 2.
		TestSupport.waitFor(() -> "今日已签到".equals(text(tabs, R.id.qindao_tv)));
		assertEquals("已连续签到2天", text(tabs, R.id.qindao_msg_tv));
	}
}
