/*
 * Drives investing from a project's detail against the in-process LendingServer. detail() builds
 * the detail screen and waits until the join count loads. openInvest() taps its button, builds the
 * screen that starts, and waits for the balance. bid() types an amount and confirms the
 * pay-password dialog, then waits until either the screen finishes (success) or a new toast
 * appears (refusal). Tests then check the server's objects directly: balances, investments, the
 * repayment plan, red packet use and project status. Each test creates a fresh investor through
 * Investors, so server figures are read from it rather than assumed.
 */
package com.brataza.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.project.activity.InvestActivity;
import com.brataza.project.activity.InvestResultActivity;
import com.brataza.project.activity.ProjectDeataiActivity;
import com.brataza.project.activity.SelectRedPacketActivity;
import com.brataza.server.Investment;
import com.brataza.server.LendingServer;
import com.brataza.server.Project;
import com.brataza.server.RedPacket;
import com.brataza.server.User;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Investing from a project's detail: the invest screen, the red packet, the pay password, dobid/
 * and its limits, the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {

	@Before
	public void startServer() {
		TestSupport.server();
	}

	/** The detail of the project, loaded. */
	static ProjectDeataiActivity detail(String borrid) {
		ProjectDeataiActivity detail = Robolectric.buildActivity(ProjectDeataiActivity.class,
				new Intent().putExtra("borrid", borrid)).setup().get();
		TextView count = (TextView) detail.findViewById(R.id.renci_tv);
		// "已加入" appears only once the detail's data has arrived, so callers get a fully loaded
		// screen.
		TestSupport.waitFor(() -> count.getText().toString().startsWith("已加入"));
		return detail;
	}

	/** The invest screen as the detail's button opens it, its money info loaded. */
	private static InvestActivity openInvest(String borrid) {
		ProjectDeataiActivity detail = detail(borrid);
		detail.findViewById(R.id.touzi_btn).performClick();
		InvestActivity invest = Robolectric.buildActivity(InvestActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		TextView balance = (TextView) invest.findViewById(R.id.yue_tv);
		// The balance label stays empty until the money info answer arrives.
		TestSupport.waitFor(() -> balance.getText().length() > 0);
		return invest;
	}

	/** Types the amount, taps 投资 and confirms the pay password; the toast shown, or null when the screen closed. */
	private static String bid(InvestActivity invest, String amount, String password) {
		((EditText) invest.findViewById(R.id.inputmoney_et)).setText(amount);
		invest.findViewById(R.id.toubiao_tv).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.pwd_et)).setText(password);
		// Counting toasts before confirming lets the wait tell this bid's toast apart from any
		// earlier one, so latestToast is then this bid's message.
		int toasts = ShadowToast.shownToastCount();
		dialog.findViewById(R.id.ensure_ly).performClick();
		TestSupport.waitFor(() -> invest.isFinishing() || ShadowToast.shownToastCount() > toasts);
		// A finishing screen means dobid succeeded and the result screen was started.
		return invest.isFinishing() ? null : TestSupport.latestToast();
	}

	@Test
	public void investsThroughThePayPasswordAndShowsTheResult() {
		User user = Investors.investor("5000");
		InvestActivity invest = openInvest("1012");
		assertEquals("5000.00元", ((TextView) invest.findViewById(R.id.yue_tv)).getText().toString());
		// A wrong password is refused and the screen stays open, so the next bid can reuse it.
		assertEquals("交易密码错误", bid(invest, "1000", "654321"));
		// 8% for 30 days: 1000 × 0.08 / 365 × 30
		assertEquals("6.58", ((TextView) invest.findViewById(R.id.yuji_tv)).getText().toString());
		assertNull(bid(invest, "1000", Investors.PAY_PASSWORD));

		// compareTo rather than equals, because BigDecimal.equals also compares scale, so
		// "4000.00" would not equal "4000".
		assertEquals(0, user.balance.compareTo(new BigDecimal("4000")));
		Investment investment = last(LendingServer.get().project("1012"));
		assertEquals(user, investment.owner);
		assertEquals(0, investment.amount.compareTo(new BigDecimal("1000")));
		// The 30-day project repays everything at once, so the plan holds a single entry.
		assertEquals(1, investment.plan.size());

		Intent next = shadowOf(invest).getNextStartedActivity();
		InvestResultActivity result = Robolectric.buildActivity(InvestResultActivity.class, next).setup().get();
		assertEquals("投资成功", ((TextView) result.findViewById(R.id.invest_desc_tv)).getText().toString());
		assertEquals("20", ((TextView) result.findViewById(R.id.hongbao_tv)).getText().toString());
		assertEquals(View.VISIBLE, result.findViewById(R.id.red_ly).getVisibility());
		result.findViewById(R.id.share_hongbao).performClick();
		// The result screen offers a red packet of 20, and sharing it shows a popup window.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void dobidKeepsToTheMinimumWhatIsLeftAndTheBalance() {
		Investors.investor("300");
		InvestActivity invest = openInvest("1012");
		// The amount left is read from the server rather than hard-coded, since other tests may
		// already have invested in 1012; setScale(2) formats it the way the message does, e.g.
		// "4000.00".
		BigDecimal left = LendingServer.get().project("1012").left();
		assertEquals("投资金额不能小于起投金额100.00元", bid(invest, "50", Investors.PAY_PASSWORD));
		assertEquals("投资金额不能超过剩余可投金额" + left.setScale(2) + "元",
				bid(invest, left.add(BigDecimal.TEN).toPlainString(), Investors.PAY_PASSWORD));
		// 400 is above the minimum and within what is left, so only the balance of 300 can refuse
		// it.
		assertEquals("账户余额不足，请先充值", bid(invest, "400", Investors.PAY_PASSWORD));
	}

	@Test
	public void aBidOfAllThatIsLeftClosesTheProject() {
		// A new project with 800 in total, so one bid of 800 takes all that is left.
		Project project = LendingServer.get().addProject("1002", "800");
		Investors.investor("800");
		assertNull(bid(openInvest(project.id), "800", Investors.PAY_PASSWORD));
		// Once nothing is left the project is FULL, and a freshly loaded detail shows 已满标 on a
		// button that cannot be tapped.
		assertEquals(Project.FULL, project.status);
		Button button = (Button) detail(project.id).findViewById(R.id.touzi_btn);
		assertEquals("已满标", button.getText().toString());
		assertFalse(button.isClickable());
	}

	@Test
	public void aRedPacketPaysPartOfABidLargeEnoughForIt() {
		User user = Investors.investor("2000");
		// welcome gives the user red packets; the selection list then shows three of them.
		LendingServer.get().welcome(user.id);
		InvestActivity invest = openInvest("1011");
		((EditText) invest.findViewById(R.id.inputmoney_et)).setText("1000");
		invest.findViewById(R.id.hongbao_rl).performClick();
		Intent pick = shadowOf(invest).getNextStartedActivity();
		SelectRedPacketActivity select = Robolectric.buildActivity(SelectRedPacketActivity.class, pick).setup().get();
		ListView list = (ListView) select.findViewById(R.id.red_packet_xlistview);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("投标满1000.0可用", ((TextView) row.findViewById(R.id.userway_tv)).getText().toString());
		list.performItemClick(row, 1, 1);
		select.findViewById(R.id.action_tv).performClick();
		// Hands the selection back to the invest screen, as the system would when the picker
		// closes.
		shadowOf(invest).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		assertEquals("-¥10.00", ((TextView) invest.findViewById(R.id.hongbaojine_tv)).getText().toString());

		// 999 is below the packet's threshold of 1000, so the bid is refused.
		assertEquals("该红包不可用", bid(invest, "999", Investors.PAY_PASSWORD));
		assertNull(bid(invest, "1000", Investors.PAY_PASSWORD));
		// The packet pays 10 of the 1000, so the balance falls by 990: 2000 − 990 = 1010.
		assertEquals(0, user.balance.compareTo(new BigDecimal("1010")));
		RedPacket used = user.redPackets.get(0);
		// The used packet is marked with the id of the investment it paid into.
		assertEquals(last(LendingServer.get().project("1011")).id, used.usedBy);
	}

	/**
	 * Investments are appended, so the last one is the newest; the list must not be empty.
	 */
	private static Investment last(Project project) {
		return project.investments.get(project.investments.size() - 1);
	}
}
