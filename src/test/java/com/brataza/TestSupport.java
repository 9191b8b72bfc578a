/*
 * Tests block on network answers by polling: send and logIn both end in waitFor, which idles the
 * main looper so delivered responses run, then checks its condition. users counts the numbers
 * handed out, so every new user gets a distinct mobile within one run. latestToast reads
 * Robolectric's record of the last toast rather than the screen.
 */
package com.brataza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import com.brataza.app.entity.BaseEntity;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.net.ResultCallback;
import com.brataza.server.LendingServer;
import com.brataza.server.User;
import com.brataza.user.activity.LoginAcitivity;

import java.util.function.Consumer;

import org.robolectric.Robolectric;

/**
 * 测试共用的小工具：启动服务端替身，经登录页登录，发接口请求并等应答，等主线程处理完网络应答，读最近一次的Toast。
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** The lending server stand-in, started once for all tests. */
	public static LendingServer server() {
		return LendingServer.start();
	}

	private static int users;

	/** A fresh user on the stand-in, with a mobile no other test uses. */
	public static User newUser(String password) {
		// Gives an 11-digit mobile: the 4th user gets 13700000004. The counter is static, so
		// numbers stay distinct across tests in the same JVM; user 10000 would get a 12-digit
		// number.
		return server().addUser(String.format("1370000%04d", ++users), password);
	}

	/** A fresh user, logged in through the real login screen. */
	public static User loggedInUser() {
		return logIn(newUser("abc12345"));
	}

	/** Logs the user (password "abc12345") in through the real login screen; waits until the app holds it. */
	public static User logIn(User user) {
		LoginAcitivity login = Robolectric.buildActivity(LoginAcitivity.class).setup().get();
		((TextView) login.findViewById(com.brataza.app.R.id.username_et)).setText(user.mobile);
		((TextView) login.findViewById(com.brataza.app.R.id.password_et)).setText("abc12345");
		login.findViewById(com.brataza.app.R.id.login_btn).performClick();
		// Waits for the login flag and the matching user id together, so a login left by another
		// user does not end the wait early.
		waitFor(() -> AppPrefs.getInstance2().isLogin() && user.id.equals(AppPrefs.getInstance2().getUserId()));
		return user;
	}

	/** Sends one of the app's API requests to the callback it is given and waits for the answer; fails on a network error. */
	public static BaseEntity send(Consumer<ResultCallback> request) {
		// One-element array so the anonymous callback can store the result while the lambda below
		// reads it.
		BaseEntity[] answer = new BaseEntity[1];
		request.accept(new ResultCallback() {
			@Override
			public void onSuccess(BaseEntity entity) {
				answer[0] = entity;
			}

			@Override
			public void onFailure(Exception e, String msg) {
				// Thrown on the thread that runs the callback, the main looper idled inside
				// waitFor, so it reaches the test.
				throw new AssertionError(msg, e);
			}
		});
		// An answer that never arrives makes waitFor fail after its limit instead of hanging.
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	/** A condition that a test waits for. */
	public interface Condition {
		boolean holds();
	}

	/** Idles the main looper until the condition holds (Volley delivers there); fails after 10 s. */
	public static void waitFor(Condition condition) {
		// 400 rounds with 25 ms sleeps make the 10 s limit; the condition is checked after each
		// idle, so one that already holds returns without sleeping.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set and goes on polling.
				Thread.currentThread().interrupt();
			}
		}
		throw new AssertionError("condition not met in time");
	}

	/** Text of the latest toast: a plain one, or the text view of ToastHelper's own layout. */
	public static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		// A toast with a custom view keeps its text in that view; a plain toast is read from the
		// shadow. A custom view without the text view gives null.
		View view = toast.getView();
		if (view != null) {
			TextView text = (TextView) view.findViewById(com.brataza.app.R.id.toastview_textview);
			return text == null ? null : text.getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
