/*
 * Drives RealNameActivity under Robolectric. submit builds the screen the way the settings open
 * it, fills in the name and ID number, and taps the button. Each test then reads the outcome from
 * the toast, the app preferences, the local user record and the server's User. The first test
 * checks a binding that succeeds. The second has another account hold the ID number first, then
 * counts the refusals the logged-in user collects before the screen answers with only a toast.
 */
package com.brataza.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.server.User;
import com.brataza.user.database.UserDao;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Real-name authentication (RealNameActivity, opened from the settings). */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

	/** A 15-digit ID number (the validator accepts those) that no other test uses. */
	private static String newIdNo() {
		// Six fixed digits followed by the random number zero-padded to nine, so the result always
		// has fifteen digits; for example, 42 becomes the prefix followed by 000000042.
		return String.format("110105%09d", new Random().nextInt(1000000000));
	}

	private static RealNameActivity submit(String name, String idNo) {
		// realnamefrom 1 is the value the settings pass; RegisterTest checks that registration
		// passes 0 instead.
		RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class,
				new Intent().putExtra("realnamefrom", 1)).setup().get();
		((TextView) screen.findViewById(R.id.realname_tv)).setText(name);
		((TextView) screen.findViewById(R.id.card_no_tv)).setText(idNo);
		screen.findViewById(R.id.authen_btn).performClick();
		return screen;
	}

	@Test
	public void bindsNameAndIdNumber() {
		User user = TestSupport.loggedInUser();
		String idNo = newIdNo();
		RealNameActivity screen = submit("张三", idNo);
		// A successful binding finishes the screen, so waiting on isFinishing also waits for the
		// server's answer before the checks below run.
		TestSupport.waitFor(screen::isFinishing);
		assertEquals("实名认证成功！", TestSupport.latestToast());
		assertTrue(AppPrefs.getInstance2().isRealName());
		assertTrue(new UserDao(screen).queryUserInfo().getIfauthiden());
		assertEquals("张三", user.realName);
		assertEquals(idNo, user.idNo);
	}

	@Test
	public void countsRefusalsOfAnIdNumberBoundElsewhere() {
		String idNo = newIdNo();
		// Another account holds the ID number first, so every submit below collides with it.
		TestSupport.newUser("abc12345").idNo = idNo;
		User user = TestSupport.loggedInUser();
		Dialog shown = null;
		for (int times = 1; times <= 2; times++) {
			submit("李四", idNo);
			// The lambda needs an effectively final copy of shown. Comparing against it makes the
			// wait hold out for a dialog opened in this round, not the one left over from the
			// previous round.
			Dialog before = shown;
			TestSupport.waitFor(() -> {
				Dialog latest = ShadowDialog.getLatestDialog();
				return latest != before && latest.isShowing() && latest.findViewById(R.id.ensure_btn) != null;
			});
			shown = ShadowDialog.getLatestDialog();
			// Round one must leave one refusal on the server, and round two must leave two.
			assertEquals(times, user.realNameRefusals);
		}
		// After two refusals the third try gets only the toast: the screen stays open and the user
		// is still not real-named.
		RealNameActivity third = submit("李四", idNo);
		TestSupport.waitFor(() -> "该身份证号已被其他账户认证".equals(TestSupport.latestToast()));
		assertFalse(third.isFinishing());
		assertFalse(AppPrefs.getInstance2().isRealName());
	}
}
