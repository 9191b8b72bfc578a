/*
 * Exercises LockActivity in the roles chosen by its "what" extra: 0 sets a pattern, and 1 both
 * turns it off from password management and checks it at start. draw() turns dot numbers into
 * touch events on the lock view. lock() builds the screen and idles the main looper before any
 * drag. The stored pattern and the gesture flag are read back from AppPrefs. A forgotten pattern
 * is replaced through FindDealPwdActivity and FindPwdTest.verified.
 */
package com.brataza.setting.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.server.User;
import com.brataza.user.activity.FindDealPwdActivity;
import com.brataza.user.activity.FindPwdTest;
import com.brataza.user.activity.LoginAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gesture lock: set from password management (drawn twice), checked at start with a count of
 * tries, turned off, and set anew through the trade-password SMS flow.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

	/** Drags through the dots (1 to 9 by rows) on the screen's lock view. */
	private static void draw(LockActivity lock, int... dots) {
		View view = lock.findViewById(R.id.cl);
		// The grid is three equal cells on the shorter side, centred; for a 300 by 400 view, cell
		// is 100, left 0 and top 50.
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		float left = (view.getWidth() - cell * 3) / 2;
		float top = (view.getHeight() - cell * 3) / 2;
		long t = SystemClock.uptimeMillis();
		// One more event than dots: the last pass re-sends the final dot as ACTION_UP, so 1, 2, 3,
		// 6 gives DOWN at 1, MOVE at 2, 3 and 6, and UP at 6.
		for (int i = 0; i <= dots.length; i++) {
			// Dots are 1-based. Dot 6 becomes index 5, so column 5 % 3 = 2 and row 5 / 3 = 1, and
			// the 0.5 aims at the cell's centre.
			int dot = dots[Math.min(i, dots.length - 1)] - 1;
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action,
					left + cell * (dot % 3 + 0.5f), top + cell * (dot / 3 + 0.5f), 0));
		}
	}

	private static LockActivity lock(Intent intent) {
		LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
		// Runs whatever the screen posted to the main looper during setup before the test reads or
		// drags the view.
		shadowOf(Looper.getMainLooper()).idle();
		return lock;
	}

	private static String warning(LockActivity lock) {
		return ((TextView) lock.findViewById(R.id.tvWarn)).getText().toString();
	}

	private static Intent atStart() {
		return new Intent().putExtra("what", 1);
	}

	@Test
	public void setFromPasswordManagementDrawnTwiceThenTurnedOff() {
		ManagerPwdActivity manager = Robolectric.buildActivity(ManagerPwdActivity.class).setup().get();
		CheckBox gesture = (CheckBox) manager.findViewById(R.id.shoushi_cb);
		gesture.performClick();
		Intent set = shadowOf(manager).getNextStartedActivity();
		assertEquals(0, set.getIntExtra("what", -1));
		LockActivity lock = lock(set);
		draw(lock, 1, 2, 3, 6);
		draw(lock, 1, 4, 7, 8);
		// A second drawing unlike the first is refused and nothing is saved; the next two drawings
		// start the pair over.
		assertEquals("两次密码不一致！", warning(lock));
		assertFalse(AppPrefs.getInstance2().isGesturePwd());
		draw(lock, 1, 2, 3, 6);
		draw(lock, 1, 2, 3, 6);
		assertTrue(AppPrefs.getInstance2().isGesturePwd());
		assertArrayEquals(new int[] {1, 2, 3, 6}, AppPrefs.getInstance2().getHandPswd());
		assertTrue(lock.isFinishing());

		gesture.performClick();
		Intent off = shadowOf(manager).getNextStartedActivity();
		assertEquals(1, off.getIntExtra("what", -1));
		lock = lock(off);
		// When turning the lock off, the forgotten-pattern link is hidden.
		assertEquals(View.GONE, lock.findViewById(R.id.wangji_tv).getVisibility());
		draw(lock, 1, 2, 3, 6);
		assertFalse(AppPrefs.getInstance2().isGesturePwd());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void rightPatternAtStartOpensTabs_wrongOnesCountDownToLogin() {
		TestSupport.loggedInUser();
		AppPrefs.getInstance2().setHandPswd(new int[] {1, 5, 9, 8});
		AppPrefs.getInstance2().setGesturePwd(true);
		LockActivity lock = lock(atStart());
		draw(lock, 1, 5, 9, 8);
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

		lock = lock(atStart());
		draw(lock, 1, 5, 9, 7);
		// The first wrong try leaves 3 more, so four tries in all; a three-dot pattern counts as a
		// wrong try too.
		assertEquals("密码错误，还可以再输入3次", warning(lock));
		draw(lock, 3, 5, 7);
		draw(lock, 3, 5, 7);
		assertEquals("密码错误，还可以再输入1次", warning(lock));
		assertTrue(AppPrefs.getInstance2().isLogin());
		// The fourth wrong pattern uses up the tries: login opens with where 1001, the login flag
		// is cleared and the lock screen finishes.
		draw(lock, 3, 5, 7);
		Intent login = shadowOf(lock).getNextStartedActivity();
		assertEquals(LoginAcitivity.class.getName(), login.getComponent().getClassName());
		assertEquals(1001, login.getIntExtra("where", 0));
		assertFalse(AppPrefs.getInstance2().isLogin());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void forgottenPatternIsSetAnewThroughTheSmsCode() {
		User user = TestSupport.loggedInUser();
		AppPrefs.getInstance2().setHandPswd(new int[] {1, 5, 9, 8});
		AppPrefs.getInstance2().setGesturePwd(true);
		LockActivity lock = lock(atStart());
		lock.findViewById(R.id.wangji_tv).performClick();
		FindDealPwdActivity find = Robolectric.buildActivity(FindDealPwdActivity.class,
				shadowOf(lock).getNextStartedActivity()).setup().get();
		// The SMS step starts a lock screen for a new pattern; after two matching drawings it
		// opens the tabs instead of just finishing.
		lock = lock(FindPwdTest.verified(find, user.mobile));
		draw(lock, 7, 8, 9, 6);
		draw(lock, 7, 8, 9, 6);
		assertArrayEquals(new int[] {7, 8, 9, 6}, AppPrefs.getInstance2().getHandPswd());
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
	}
}
