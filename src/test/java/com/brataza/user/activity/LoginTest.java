/*
 * Logs in through LoginAcitivity, refuses bad input, and follows an expired token back to login.
 * submit() builds the login screen from an Intent, whose where extra decides what opens next, then
 * types name and password and clicks login. A good login is checked in AppPrefs and in the user
 * row that UserDao reads locally.
 */
package com.brataza.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.server.User;
import com.brataza.user.database.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Log in through LoginAcitivity against the server stand-in, and what a stale session leads to. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private static LoginAcitivity submit(Intent intent, String name, String password) {
		LoginAcitivity login = Robolectric.buildActivity(LoginAcitivity.class, intent).setup().get();
		((TextView) login.findViewById(R.id.username_et)).setText(name);
		((TextView) login.findViewById(R.id.password_et)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	@Test
	public void logsInFromTheLockScreenAndOpensTheTabs() {
		User user = TestSupport.newUser("abc12345");
		// where 1001 is what LockActivity sends after too many wrong patterns; with it, a login
		// opens MainTabActivity.
		LoginAcitivity login = submit(new Intent().putExtra("where", 1001), user.mobile, "abc12345");
		TestSupport.waitFor(login::isFinishing);
		AppPrefs prefs = AppPrefs.getInstance2();
		assertTrue(prefs.isLogin());
		assertEquals(user.id, prefs.getUserId());
		assertFalse(prefs.isRealName());
		assertFalse(prefs.getToken().isEmpty());
		assertEquals(user.mobile, new UserDao(login).queryUserInfo().getPhone());
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusesAnEmptyNameAndAWrongPassword() {
		User user = TestSupport.newUser("abc12345");
		submit(new Intent(), " ", "abc12345");
		// A name of only a space counts as empty: the toast is asserted right after the click,
		// without waiting.
		assertEquals("请输入用户名!", TestSupport.latestToast());
		submit(new Intent(), user.mobile, "wrong999");
		TestSupport.waitFor(() -> "用户名或密码错误".equals(TestSupport.latestToast()));
		// The wrong password leaves the login flag unset.
		assertFalse(AppPrefs.getInstance2().isLogin());
	}

	@Test
	public void anExpiredTokenLeadsToTheLoginScreen() {
		TestSupport.loggedInUser();
		AppPrefs.getInstance2().setToken("expired");
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		TestSupport.waitFor(() -> {
			// Started Intents from every activity queue on the application's shadow; the loop
			// drains them until one targets LoginAcitivity, so screens started before it don't
			// fail the wait.
			for (Intent next; (next = app.getNextStartedActivity()) != null;) {
				if (LoginAcitivity.class.getName().equals(next.getComponent().getClassName())) {
					return true;
				}
			}
			return false;
		});
	}
}
