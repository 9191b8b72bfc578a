package com.brataza.project;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ResultCallback;
import com.brataza.server.LendingServer;
import com.brataza.server.User;
import com.brataza.user.activity.LoginAcitivity;

import java.util.function.Consumer;

import org.robolectric.Robolectric;

/**
 * Users who may invest: a real name, the trade password PAY_PASSWORD and a balance as a recharge
 * would leave it, logged in through the real login screen.
 */
public final class Investors {
	public static final String PAY_PASSWORD = "123456";

	private Investors() {
	}

	/** A fresh investor holding balance yuan, logged in. */
	public static User investor(String balance) {
		User user = TestSupport.newUser("abc12345");
		user.realName = "张三";
		user.payPassword = PAY_PASSWORD;
		LendingServer.get().credit(user.id, balance);
		return loggedIn(user);
	}

	/** Sends one of the app's requests as the user logged in and waits until it went through. */
	public static void send(Consumer<ResultCallback> request) {
		BaseEntity[] answer = new BaseEntity[1];
		request.accept(new ResultCallback() {
			@Override
			public void onSuccess(BaseEntity entity) {
				answer[0] = entity;
			}

			@Override
			public void onFailure(Exception e, String msg) {
				throw new AssertionError(msg, e);
			}
		});
		TestSupport.waitFor(() -> answer[0] != null);
		assertTrue(answer[0].getRespDesc(), answer[0].isOk());
	}

	/** Logs the user made by TestSupport.newUser("abc12345") in through the login screen. */
	public static User loggedIn(User user) {
		LoginAcitivity login = Robolectric.buildActivity(LoginAcitivity.class).setup().get();
		((TextView) login.findViewById(R.id.username_et)).setText(user.mobile);
		((TextView) login.findViewById(R.id.password_et)).setText("abc12345");
		login.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(() -> user.id.equals(AppPrefs.getInstance2().getUserId()));
		return user;
	}
}
