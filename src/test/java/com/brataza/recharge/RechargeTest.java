/*
 * Drives the two recharge screens end to end under Robolectric, against the test server reached
 * through TestSupport. Each test logs in a user with a real name and fills the form. It checks
 * that bad amounts are refused, then lets one payment fail and one succeed. Each outcome is read
 * both from RechargeResultActivity and from the server's User record (balance and trades). Screens
 * are chained by hand: the Intent an activity started is taken from its shadow and used to build
 * the next activity, and result() waits until a payer has started its result screen.
 */
package com.brataza.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.recharge.activity.BanksActivity;
import com.brataza.recharge.activity.RechargeActivity;
import com.brataza.recharge.activity.RechargeForLianLianActivity;
import com.brataza.recharge.activity.RechargeForLianLianNextActivity;
import com.brataza.recharge.activity.RechargeResultActivity;
import com.brataza.server.Trade;
import com.brataza.server.User;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;

/** Recharge through LianLian (the pay SDK) and through the server's own NuoYa channel. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	/**
	 * Typed into both card fields; the LianLian test later checks that no log message contains it.
	 */
	private static final String CARD = "6222020000000000018";

	@Test
	public void rechargesThroughLianLian() {
		User user = realNamedUser();
		RechargeForLianLianActivity form = Robolectric.buildActivity(RechargeForLianLianActivity.class).setup().get();
		form.findViewById(R.id.next_btn).performClick();
		// With the amount still empty, next only shows a toast; the card number is typed only
		// after this check.
		assertEquals("请输入充值金额！", TestSupport.latestToast());
		((EditText) form.findViewById(R.id.cardno_et)).setText(CARD);
		// The server takes no order for 0 yuan: the loading dialog closes.
		((EditText) form.findViewById(R.id.acount_et)).setText("0");
		form.findViewById(R.id.next_btn).performClick();
		// The confirm screen is built from the Intent the form started for the 0 amount; its own
		// next click is what reaches the server.
		Activity refused = Robolectric.buildActivity(RechargeForLianLianNextActivity.class,
				shadowOf(form).getNextStartedActivity()).setup().get();
		refused.findViewById(R.id.next_btn).performClick();
		// The request answers off the click, so the test polls for the network-error toast instead
		// of asserting right away.
		TestSupport.waitFor(() -> "请检查网络".equals(TestSupport.latestToast()));
		// The latest dialog is the loading dialog shown for the request; after the refusal it must
		// be closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		((EditText) form.findViewById(R.id.acount_et)).setText("300");
		form.findViewById(R.id.next_btn).performClick();
		// Both pay attempts reuse this Intent, so each lianLianPay call builds a fresh confirm
		// screen for the same 300 amount.
		Intent next = shadowOf(form).getNextStartedActivity();

		// The pay SDK stand-in answers unpaid.
		RechargeResultActivity result = lianLianPay(next);
		assertEquals("充值失败", text(result, R.id.textview_result));
		assertEquals("支付未完成", text(result, R.id.textview_failed));
		// signum 0: the unpaid answer left the balance at zero.
		assertEquals(0, user.balance.signum());

		// The flag is static on MobileSecurePayer, so it is reset in finally to keep later tests
		// answering unpaid.
		MobileSecurePayer.setPaysForTest(true);
		try {
			result = lianLianPay(next);
		} finally {
			MobileSecurePayer.setPaysForTest(false);
		}
		assertEquals("充值成功", text(result, R.id.textview_result));
		assertEquals("可用余额：300.00元", text(result, R.id.textview_avaiblance));
		// compareTo rather than equals, because BigDecimal.equals also compares scale, and 300
		// would not equal 300.00.
		assertEquals(0, new BigDecimal("300").compareTo(user.balance));
		assertEquals(1, user.trades.size());
		assertEquals(Trade.RECHARGE, user.trades.get(0).code);
		// ShadowLog holds every android.util.Log call made during the test, so this covers the
		// whole recharge.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(CARD));
		}
	}

	@Test
	public void rechargesThroughNuoYa() {
		User user = realNamedUser();
		// The controller is kept so the form can be paused and resumed before the second attempt.
		ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
		RechargeActivity form = controller.get();
		assertEquals(user.mobile, text(form, R.id.mobile_tv));
		form.findViewById(R.id.select_bank_ly).performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		BanksActivity banks = Robolectric.buildActivity(BanksActivity.class, pick).setup().get();
		ListView bankList = (ListView) banks.findViewById(R.id.banks_listview);
		// The list fills from a request, so the test waits for at least one row before clicking
		// row 0.
		TestSupport.waitFor(() -> bankList.getCount() > 0);
		bankList.performItemClick(null, 0, 0);
		// Robolectric does not pass the picked bank back by itself; receiveResult hands the form
		// the result code and Intent that BanksActivity set.
		shadowOf(form).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		((CheckBox) form.findViewById(R.id.daikouxieyi_cb)).setChecked(true);
		((EditText) form.findViewById(R.id.card_num_et)).setText(CARD);
		EditText amount = (EditText) form.findViewById(R.id.amount_et);
		// The field takes whole yuan: the point of 150.5 isn't typed.
		for (int key : new int[] {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_PERIOD,
				KeyEvent.KEYCODE_5}) {
			amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		}
		// Five keys, four characters kept: the period key is dropped, so 1, 5, 0, ., 5 gives 1505.
		assertEquals("1505", amount.getText().toString());
		amount.setText("5000000000");
		form.findViewById(R.id.recharge_btn).performClick();
		// Both amount checks happen on the click itself: each toast is asserted right after it
		// without waiting.
		assertEquals("请输入正确的充值金额", TestSupport.latestToast());
		amount.setText("99");
		form.findViewById(R.id.recharge_btn).performClick();
		assertEquals("充值金额不能小于100元", TestSupport.latestToast());

		amount.setText("200");
		RechargeResultActivity result = nuoYaPay(form);
		assertEquals("充值失败", text(result, R.id.textview_result));
		assertEquals("支付未完成", text(result, R.id.textview_failed));
		assertEquals(0, user.balance.signum());

		// Like the pay flag above, the server switch is reset in finally so it can't leak into
		// other tests.
		TestSupport.server().setChannelPays(true);
		try {
			controller.pause().resume();
			assertEquals("充值成功", text(nuoYaPay(form), R.id.textview_result));
		} finally {
			TestSupport.server().setChannelPays(false);
		}
		// Only the successful 200 counts: the balance equals one payment, not the sum of both
		// attempts.
		assertEquals(0, new BigDecimal("200").compareTo(user.balance));
	}

	private static RechargeResultActivity lianLianPay(Intent next) {
		RechargeForLianLianNextActivity confirm = Robolectric.buildActivity(RechargeForLianLianNextActivity.class, next).setup().get();
		// The confirm screen must show exactly the 300 typed on the form.
		assertEquals("300", text(confirm, R.id.deposit_tv));
		confirm.findViewById(R.id.next_btn).performClick();
		return result(confirm);
	}

	private static RechargeResultActivity nuoYaPay(RechargeActivity form) {
		form.findViewById(R.id.recharge_btn).performClick();
		return result(form);
	}

	private static RechargeResultActivity result(Activity payer) {
		// peekNextStartedActivity leaves the Intent queued; getNextStartedActivity then takes it,
		// so the wait doesn't consume it.
		TestSupport.waitFor(() -> shadowOf(payer).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(RechargeResultActivity.class, shadowOf(payer).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A fresh user with a real name, logged in through the login screen after the name was set. */
	private static User realNamedUser() {
		// The login password given here is the one logIn uses after the name and id number are set
		// on the record.
		User user = TestSupport.newUser("abc12345");
		user.realName = "李四";
		user.idNo = "110101199001011237";
		return TestSupport.logIn(user);
	}
}
