/*
 * Walks registration through both screens. codeSentTo enters a new mobile on RegisterActivity,
 * waits for the started intent and builds RegisterNextActivity from it. submit then fills in the
 * code and both passwords and taps register. The first test also checks that the referral field
 * refuses a twelfth digit without requesting a code, and that success logs the new user in and
 * opens RealNameActivity. The second test collects the refusals for a taken mobile, mismatched
 * passwords and a wrong code, and checks that no user was created.
 */
package com.brataza.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.server.User;
import com.solvonia.frame.activity.BaseApplication;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register by mobile and SMS code (RegisterActivity, then RegisterNextActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private static void type(android.app.Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Step one for a new mobile: the code is sent, the second step opens with the mobile. */
	private static RegisterNextActivity codeSentTo(String mobile) {
		// RegisterActivity starts the next screen only once the code has been sent, so the wait
		// below also covers the server round trip.
		RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(first, R.id.mobile_tv, mobile);
		first.findViewById(R.id.next_btn).performClick();
		TestSupport.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(mobile, next.getStringExtra("mobile"));
		// Building from the captured intent gives the second step the same extras a real start
		// would give it.
		return Robolectric.buildActivity(RegisterNextActivity.class, next).setup().get();
	}

	private static void submit(RegisterNextActivity step, String code, String password, String again) {
		type(step, R.id.vcode_tv, code);
		type(step, R.id.login_pwd_tv, password);
		type(step, R.id.login_pwd_again_tv, again);
		step.findViewById(R.id.register_btn).performClick();
	}

	private static String newMobile() {
		// The prefix plus eight zero-padded digits always makes an eleven-digit mobile.
		return String.format("138%08d", new Random().nextInt(100000000));
	}

	@Test
	public void registersLogsInAndAsksForTheRealName() {
		User referrer = TestSupport.newUser("abc12345");
		String mobile = newMobile();
		RegisterNextActivity step = codeSentTo(mobile);
		type(step, R.id.tuijianre_tv, referrer.mobile);
		// A twelfth digit typed after the referrer's number is cut off again, with no code request.
		EditText referral = (EditText) step.findViewById(R.id.tuijianre_tv);
		// The count lives in a one-element array because the lambda can only capture effectively
		// final variables.
		int[] codeRequests = new int[1];
		RequestQueue.RequestEventListener counter = (request, event) -> {
			if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("sendPhoneCode/")) {
				codeRequests[0]++;
			}
		};
		RequestQueue queue = BaseApplication.getInstance().getRequestQueue();
		queue.addRequestEventListener(counter);
		// The referrer's number fills all eleven places, so the cursor at 11 sits after the last
		// digit and the inserted 8 would be the twelfth.
		referral.setSelection(11);
		referral.getText().insert(11, "8");
		// The listener is removed right after the edit, so only requests queued by the insert
		// itself are counted.
		queue.removeRequestEventListener(counter);
		assertEquals(0, codeRequests[0]);
		assertEquals(referrer.mobile, referral.getText().toString());
		assertEquals(11, referral.getSelectionStart());
		// lastCode returns the code the server last issued for this mobile, so the registration
		// goes through.
		submit(step, TestSupport.server().lastCode(mobile), "pass1234", "pass1234");
		TestSupport.waitFor(step::isFinishing);
		Intent realName = shadowOf(step).getNextStartedActivity();
		assertEquals(RealNameActivity.class.getName(), realName.getComponent().getClassName());
		// Registration passes 0 where the settings pass 1.
		assertEquals(0, realName.getIntExtra("realnamefrom", -1));
		User user = TestSupport.server().user(mobile);
		assertEquals("pass1234", user.password);
		// Typing the referrer's mobile is what links the new user to the referrer's id.
		assertEquals(referrer.id, user.referrerId);
		assertTrue(AppPrefs.getInstance2().isLogin());
		assertEquals(user.id, AppPrefs.getInstance2().getUserId());
	}

	@Test
	public void refusesATakenMobileDifferentPasswordsAndAWrongCode() {
		RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(first, R.id.mobile_tv, TestSupport.newUser("abc12345").mobile);
		first.findViewById(R.id.next_btn).performClick();
		TestSupport.waitFor(() -> "该手机号已注册".equals(TestSupport.latestToast()));

		String mobile = newMobile();
		RegisterNextActivity step = codeSentTo(mobile);
		// The mismatched passwords are refused on the screen itself: the toast is read at once,
		// without waiting for any request.
		submit(step, "000000", "pass1234", "pass4321");
		assertEquals("两次密码不一致", TestSupport.latestToast());
		// Picks a code that cannot match: if the issued code happens to be 000000, 111111 is used
		// instead.
		String wrong = TestSupport.server().lastCode(mobile).equals("000000") ? "111111" : "000000";
		submit(step, wrong, "pass1234", "pass1234");
		TestSupport.waitFor(() -> "验证码错误".equals(TestSupport.latestToast()));
		// Neither refusal may leave a user behind for this mobile.
		assertNull(TestSupport.server().user(mobile));
	}
}
