/*
 * Checks a project's detail screen: the figures shown for a seeded full project, its bid records,
 * and the gates before investing. tapInvest() returns the started screen, or null when a gate
 * shows a dialog instead. dialogOpening() reads that dialog's message and confirms that its button
 * opens the expected screen. The gates are checked in order, each user passing one more: logged
 * out, then logged in without a real name, then named without a trade password.
 */
package com.brataza.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.project.activity.ProjectDeataiActivity;
import com.brataza.project.activity.TouBiaoRecordActivity;
import com.brataza.server.User;
import com.brataza.setting.activity.SetDealPwdActivity;
import com.brataza.user.activity.LoginAcitivity;
import com.brataza.user.activity.RealNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A project's detail: its figures, bids and records, and what stands before investing.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

	@Before
	public void startServer() {
		TestSupport.server();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsFiguresBidsAndRecords() {
		// Seeded full: the market's seller bid all 5000 of it.
		ProjectDeataiActivity detail = InvestTest.detail("1009");
		// The decor view is used as the root so the text helper can search the whole window.
		View root = detail.getWindow().getDecorView();
		assertEquals("短期周转", text(root, R.id.project_name_tv));
		assertEquals("9%", text(root, R.id.shouyi_tv));
		assertEquals("1个月", text(root, R.id.time_tv));
		assertEquals("5000.00", text(root, R.id.fashou_tv));
		assertEquals("0.00", text(root, R.id.shengyu_tv));
		assertEquals("100.00%", text(root, R.id.jd_tv));
		assertEquals(100, ((ProgressBar) detail.findViewById(R.id.project_progress)).getProgress());
		assertEquals("已加入1人次", text(root, R.id.renci_tv));
		// 9% a year for one month on 10000: 10000 × 0.09 / 12 = 75.00.
		assertEquals("每投1万元获利息75.00元", text(root, R.id.wanyuanshouyi_tv));

		detail.findViewById(R.id.record_ly).performClick();
		TouBiaoRecordActivity records = Robolectric.buildActivity(TouBiaoRecordActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		ListView list = (ListView) records.findViewById(R.id.toubiao_tecord_xlistview);
		View row = list.getAdapter().getView(1, null, list);
		// Row 1 is the seller's single bid of 5000 shown above, with its phone number masked in
		// the middle.
		assertEquals("5000.00元", text(row, R.id.money_tv));
		assertEquals("139****0001", text(row, R.id.uname_tv));
	}

	/** Taps 立即投资 and returns the screen it opens, or null when a dialog opened instead. */
	private static Intent tapInvest(ProjectDeataiActivity detail) {
		detail.findViewById(R.id.touzi_btn).performClick();
		// Null when no screen started, which is the case when a dialog opened.
		return shadowOf(detail).getNextStartedActivity();
	}

	/** The gate's dialog: its text, and the screen its button opens. */
	private static String dialogOpening(ProjectDeataiActivity detail, Class<?> next) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = ((TextView) dialog.findViewById(R.id.colock_content)).getText().toString();
		// Confirming must both close the dialog and start the next screen.
		dialog.findViewById(R.id.ensure_btn).performClick();
		assertEquals(next.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		return message;
	}

	@Test
	public void investingNeedsLoginThenRealNameThenTradePassword() {
		ProjectDeataiActivity detail = InvestTest.detail("1011");
		// Logged out, the first gate sends the user straight to login, with no dialog.
		assertEquals(LoginAcitivity.class.getName(), tapInvest(detail).getComponent().getClassName());

		// This user has no real name, so the real-name gate shows its dialog.
		TestSupport.loggedInUser();
		assertEquals(null, tapInvest(detail));
		assertEquals("您还没实名认证，请实名认证后再来投资", dialogOpening(detail, RealNameActivity.class));

		// A named user without a pay password gets past the real-name gate and stops at the
		// trade-password gate.
		User named = TestSupport.newUser("abc12345");
		named.realName = "李四";
		TestSupport.logIn(named);
		assertEquals(null, tapInvest(detail));
		assertEquals("您还没设置交易密码，请先设置交易密码", dialogOpening(detail, SetDealPwdActivity.class));
	}
}
