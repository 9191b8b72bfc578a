/*
 * Covers setting and changing the trade password, changing the login password, and logging out.
 * Each form is driven through save(), which builds the activity, types one text per view id and
 * clicks save. Success is awaited by polling until the screen finishes, a refusal by polling for
 * its error toast. Results are read on the server's User record and in AppPrefs. Logout is checked
 * with a request the test posts itself with the old token.
 */
package com.brataza.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ApiUrl;
import com.brataza.server.User;
import com.brataza.setting.request.PasswordRequest;
import com.solvonia.frame.util.StringUtil;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trade and login passwords from the settings, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

	/** Types each text into the views with the ids, in order, and clicks save. */
	private static <T extends Activity> T save(Class<T> screen, int[] ids, String... texts) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		// ids and texts are paired by index, so texts needs at least as many entries as ids.
		for (int i = 0; i < ids.length; i++) {
			((TextView) activity.findViewById(ids[i])).setText(texts[i]);
		}
		activity.findViewById(R.id.save_btn).performClick();
		return activity;
	}

	/**
	 * Old, new and repeated new password fields, shared by both modify screens.
	 */
	private static final int[] MODIFY = { R.id.old_pwd, R.id.new_pwd, R.id.new_again_pwd };

	@Test
	public void setsAndChangesTheTradePassword() {
		User user = TestSupport.loggedInUser();
		Activity set = save(SetDealPwdActivity.class, new int[] { R.id.deal_pwd, R.id.ensure_pwd },
				"deal1234", "deal1234");
		TestSupport.waitFor(set::isFinishing);
		assertEquals("deal1234", user.payPassword);
		assertTrue(AppPrefs.getInstance2().isTradePwd());

		// A wrong old password is refused by the server: the screen stays open and the password is
		// unchanged.
		save(ModifyDealPwdActivity.class, MODIFY, "wrong123", "deal5678", "deal5678");
		TestSupport.waitFor(() -> "原交易密码错误".equals(TestSupport.latestToast()));
		Activity modify = save(ModifyDealPwdActivity.class, MODIFY, "deal1234", "deal5678", "deal5678");
		TestSupport.waitFor(modify::isFinishing);
		assertEquals("deal5678", user.payPassword);
		// Signed under the field it is sent in, as when it was set.
		assertEquals(StringUtil.md5("passwordPay=deal5678"), PasswordRequest.getInstance()
				.buildModifyPayPasswordParams("deal1234", "deal5678", "deal5678").get("sign"));
	}

	@Test
	public void changesTheLoginPassword() {
		User user = TestSupport.loggedInUser();
		save(ModifyLoginPwdActivity.class, MODIFY, "wrong123", "new12345", "new12345");
		TestSupport.waitFor(() -> "原密码错误".equals(TestSupport.latestToast()));
		Activity modify = save(ModifyLoginPwdActivity.class, MODIFY, "abc12345", "new12345", "new12345");
		TestSupport.waitFor(modify::isFinishing);
		assertEquals("new12345", user.password);
	}

	@Test
	public void logOutEndsTheSessionOnTheServer() throws Exception {
		TestSupport.loggedInUser();
		// Kept before logout, because AppPrefs holds an empty token afterwards.
		String token = AppPrefs.getInstance2().getToken();
		// While logged in, the token gets respNo 1000 on getAccountInfo.
		assertEquals("1000", respNo("getAccountInfo/", token));
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.quit_btn).performClick();
		// Logout is local and immediate: the screen finishes and the login flag and token are
		// cleared right away. The server side is awaited on its own below, until the old token
		// gets 1007.
		assertTrue(settings.isFinishing());
		assertFalse(AppPrefs.getInstance2().isLogin());
		assertEquals("", AppPrefs.getInstance2().getToken());
		TestSupport.waitFor(() -> "1007".equals(respNo("getAccountInfo/", token)));
	}

	/** respNo of a request the test posts itself with the token. */
	private static String respNo(String path, String token) {
		try {
			HttpURLConnection http = (HttpURLConnection) new URL(ApiUrl.buildUrl(path)).openConnection();
			// setDoOutput makes HttpURLConnection send the token as a POST body.
			http.setDoOutput(true);
			OutputStream out = http.getOutputStream();
			out.write(("token=" + token).getBytes("UTF-8"));
			out.close();
			InputStreamReader in = new InputStreamReader(http.getInputStream(), "UTF-8");
			try {
				// respNo is read as a string from the top-level JSON object.
				return JsonParser.parseReader(in).getAsJsonObject().get("respNo").getAsString();
			} finally {
				in.close();
			}
		} catch (java.io.IOException e) {
			// IO failures become AssertionError, so callers, including the lambda given to
			// waitFor, need not handle IOException.
			throw new AssertionError(e);
		}
	}
}
