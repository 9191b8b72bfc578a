package com.brataza.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brataza.TestSupport;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in through LoginAcitivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void logsIn() {
		User user = TestSupport.loggedInUser();
		assertTrue(AppPrefs.getInstance2().isLogin());
		assertEquals(user.id, AppPrefs.getInstance2().getUserId());
	}
}
