/*
 * Resets the login and trade passwords with SMS codes. verified() asks for a code, reads the code
 * the test server recorded for the mobile, types it and returns the Intent the screen starts as it
 * finishes. setNew() fills SetNewPwdActivity from that Intent and waits for it to finish with the
 * success toast.
 */
package com.brataza.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find the login password (FindPwdActivity) and the trade password (FindDealPwdActivity) by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Asks for the code, types it in and goes on: the screen the code opens (LockTest's "forgot" too). */
	public static Intent verified(Activity activity, String mobile) {
		activity.findViewById(R.id.again_btn).performClick();
		// The code is sent off the click, so the test waits until the server holds one for this
		// mobile before typing it.
		TestSupport.waitFor(() -> TestSupport.server().lastCode(mobile) != null);
		type(activity, R.id.vcode_tv, TestSupport.server().lastCode(mobile));
		activity.findViewById(R.id.next_btn).performClick();
		TestSupport.waitFor(activity::isFinishing);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void setNew(Intent intent, String password) {
		SetNewPwdActivity set = Robolectric.buildActivity(SetNewPwdActivity.class, intent).setup().get();
		type(set, R.id.login_pwd_tv, password);
		type(set, R.id.login_pwd_again_tv, password);
		set.findViewById(R.id.ok_btn).performClick();
		TestSupport.waitFor(set::isFinishing);
		assertEquals("设置成功！", TestSupport.latestToast());
	}

	@Test
	public void setsANewLoginPassword() {
		User user = TestSupport.newUser("old12345");
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		// No one is logged in here, so the login flow needs the mobile typed; the trade flow below
		// types none.
		type(find, R.id.mobile_tv, user.mobile);
		setNew(verified(find, user.mobile), "new12345");
		assertEquals("new12345", user.password);
	}

	@Test
	public void setsANewTradePassword() {
		User user = TestSupport.loggedInUser();
		FindDealPwdActivity find = Robolectric.buildActivity(FindDealPwdActivity.class).setup().get();
		setNew(verified(find, user.mobile), "deal1234");
		assertEquals("deal1234", user.payPassword);
	}
}
