package com.brataza.project;

import com.brataza.TestSupport;
import com.brataza.server.LendingServer;
import com.brataza.server.User;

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
		return TestSupport.logIn(user);
	}
}
