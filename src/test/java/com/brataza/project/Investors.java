/*
 * Sets up investors: each gets a real name, PAY_PASSWORD as trade password and a credited balance,
 * and is logged in through the real login screen, so invest screens find every precondition met.
 * bid() skips the UI and calls dobid/ directly without a red packet, then returns the project's
 * newest investment.
 */
package com.brataza.project;

import static org.junit.Assert.assertTrue;

import com.brataza.TestSupport;
import com.brataza.app.entity.BaseEntity;
import com.brataza.project.api.ProjectApi;
import com.brataza.server.Investment;
import com.brataza.server.LendingServer;
import com.brataza.server.Project;
import com.brataza.server.User;

/**
 * Users who may invest: a real name, the trade password PAY_PASSWORD and a balance as a recharge
 * would leave it, logged in through the real login screen; and their bids through dobid/.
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
		// The credit is applied before logging in, so the balance is already there when screens
		// first load it.
		LendingServer.get().credit(user.id, balance);
		return TestSupport.logIn(user);
	}

	/** The logged-in investor bids amount in the project through dobid/, without a red packet; the investment made. */
	public static Investment bid(Project project, String amount) {
		// Blocks until dobid/ answers; on refusal the assertion reports the server's respDesc.
		BaseEntity answer = TestSupport.send(cb -> ProjectApi.getInstance().requestDobid(PAY_PASSWORD, amount,
				project.id, "0", "0", "", "0", BaseEntity.class, cb));
		assertTrue(answer.getRespDesc(), answer.isOk());
		// The bid just made is the last investment appended to the project.
		return project.investments.get(project.investments.size() - 1);
	}
}
