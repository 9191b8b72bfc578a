/*
 * Exercises TixianActivity for a logged-in user whose bound card and trade password cardHolder
 * sets up on the server, with open passing the card's name and number the way the user centre
 * does. withdraw types an amount, taps the button and confirms the password dialog that appears.
 * The tests then compare the balance, the last trade and the toasts. A balance under 100 is
 * refused on the screen before any dialog opens.
 */
package com.brataza.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.server.BoundCard;
import com.brataza.server.Trade;
import com.brataza.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** Withdraw to the bound card with the trade password, as the user centre opens TixianActivity. */
@RunWith(RobolectricTestRunner.class)
public class TixianTest {

	@Test
	public void withdrawsWithinTheBalance() {
		User user = cardHolder("500");
		TixianActivity tixian = open(user);
		// The available amount comes from the server balance, formatted with two decimals.
		assertEquals("500.00元", ((TextView) tixian.findViewById(R.id.ketixian_tv)).getText().toString());
		// The rules link starts TixianRuleActivity, which is then built to check its title.
		tixian.findViewById(R.id.guize_tv).performClick();
		Intent rules = shadowOf(tixian).getNextStartedActivity();
		assertEquals(TixianRuleActivity.class.getName(), rules.getComponent().getClassName());
		TixianRuleActivity rule = Robolectric.buildActivity(TixianRuleActivity.class, rules).setup().get();
		assertEquals("提现规则", ((TextView) rule.findViewById(R.id.title_tv)).getText().toString());

		withdraw(tixian, "600");
		// 600 against a balance of 500 is refused after the password step, and the balance stays
		// untouched.
		TestSupport.waitFor(() -> "提现金额不能大于可用余额500.00元".equals(TestSupport.latestToast()));
		// BigDecimal.compareTo ignores scale, so 500 and 500.00 compare equal where equals would
		// not.
		assertEquals(0, new BigDecimal("500").compareTo(user.balance));

		withdraw(tixian, "200");
		TestSupport.waitFor(tixian::isFinishing);
		assertEquals("提现申请成功，将在1-2个工作日到账！", TestSupport.latestToast());
		// 500 minus the 200 withdrawn leaves 300.
		assertEquals(0, new BigDecimal("300").compareTo(user.balance));
		Trade trade = user.trades.get(user.trades.size() - 1);
		assertEquals(Trade.WITHDRAW, trade.code);
		// The withdrawal is recorded as a trade with negative income, -200 here.
		assertEquals(0, new BigDecimal("-200").compareTo(trade.income));
	}

	@Test
	public void balanceUnder100IsNotWithdrawn() {
		TixianActivity tixian = open(cardHolder("5"));
		// The dialog that was latest before the tap; if the tap opened a password dialog, the
		// check below would see a different one.
		Dialog before = ShadowDialog.getLatestDialog();
		((EditText) tixian.findViewById(R.id.tixianjine_et)).setText("5");
		tixian.findViewById(R.id.tixian_btn).performClick();
		assertEquals("您的可提现金额小于100元，不能提现！", TestSupport.latestToast());
		// The same dialog is still latest, so no password dialog opened for a balance of 5.
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	/** A real-named user with a trade password, a bound card and this balance, logged in. */
	private static User cardHolder(String balance) {
		// The user gets a real name, trade password and bound card before being credited and
		// logged in, so the screen has everything a withdrawal needs.
		User user = TestSupport.newUser("abc12345");
		user.realName = "王五";
		user.idNo = "110101199001011237";
		user.payPassword = "246810";
		user.card = new BoundCard();
		user.card.bankId = "1";
		user.card.bankName = "中国工商银行";
		user.card.cardNo = "6222020000000000018";
		// credit adds the balance on the server side.
		TestSupport.server().credit(user.id, balance);
		TestSupport.logIn(user);
		return user;
	}

	private static TixianActivity open(User user) {
		// The bank name and card number come from the bound card, as the caller supplies them.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TixianActivity.class)
				.putExtra("bankName", user.card.bankName).putExtra("bankNum", user.card.cardNo);
		return Robolectric.buildActivity(TixianActivity.class, intent).setup().get();
	}

	private static void withdraw(TixianActivity tixian, String amount) {
		((EditText) tixian.findViewById(R.id.tixianjine_et)).setText(amount);
		tixian.findViewById(R.id.tixian_btn).performClick();
		// The tap is expected to open the password dialog, which the latest dialog is taken to be.
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.pwd_et)).setText("246810");
		// Confirming with 246810, the payPassword that cardHolder sets, sends the withdrawal
		// request.
		password.findViewById(R.id.ensure_ly).performClick();
	}
}
