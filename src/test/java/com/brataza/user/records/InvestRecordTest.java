/*
 * Sets up investments and repayments through Investors and LendingServer, then checks what three
 * screens show for them. InvestRecordActivity lists records by status and opens PaymentActivity
 * with the investment's id. RepayMentActivity groups instalments by month.
 * TransactionDetailActivity filters its trade list through pick, which taps a filter, chooses an
 * entry in the dialog and waits for the loading dialog to close. Amounts are compared as the
 * formatted text of the rows.
 */
package com.brataza.user.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.project.Investors;
import com.brataza.server.Investment;
import com.brataza.server.LendingServer;
import com.brataza.server.Project;
import com.brataza.user.activity.InvestRecordActivity;
import com.brataza.user.activity.PaymentActivity;
import com.brataza.user.activity.RepayMentActivity;
import com.brataza.user.activity.TransactionDetailActivity;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Investment records by status and their repayment plan, the repayment log by month, and the
 * trade log with its type filter, all from what bids and repayments left on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestRecordTest {

	@Test
	public void recordsByStatusOpenAPlanThatAddsUpToPrincipalPlusInterest() {
		// Only the 100 bid is listed on the default tab; the 1003 bid fills its project
		// completely, so it appears under the repaying tab.
		Investors.investor("2000");
		Investors.bid(LendingServer.get().addProject("1012", "50000"), "100");
		// 10.5% a year (with reward) on 1003 for 4 months, interest monthly: 35.11 in all, 8.77
		// a month and the rest with the principal.
		Investment full = Investors.bid(LendingServer.get().addProject("1004", "1003"), "1003");
		InvestRecordActivity records = Robolectric.buildActivity(InvestRecordActivity.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.listview_inverts_notes_list);
		// RecordsFixture.rows skips the XListView's header and footer, so the count is records
		// only.
		TestSupport.waitFor(() -> RecordsFixture.rows(list).getCount() == 1);
		View row = RecordsFixture.row(list, 0);
		assertEquals("100.00元", text(row, R.id.rongzi_tv));
		// The plan link stays hidden on the row of the project that has not been fully funded.
		assertEquals(View.GONE, row.findViewById(R.id.jihua_tv).getVisibility());

		records.findViewById(R.id.huankuanzhong_tv).performClick();
		// The repaying tab loads in place of the first list, so the wait watches for the 1003.00元
		// row.
		TestSupport.waitFor(() -> "1003.00元".equals(text(RecordsFixture.row(list, 0), R.id.rongzi_tv)));
		row = RecordsFixture.row(list, 0);
		assertEquals("4个月", text(row, R.id.qixian_tv));
		row.findViewById(R.id.jihua_tv).performClick();
		Intent plan = shadowOf(records).getNextStartedActivity();
		// The plan screen receives the investment's id, which is then used to build it.
		assertEquals(full.id, plan.getStringExtra("investmentID"));
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, plan).setup().get();
		ListView items = (ListView) payment.findViewById(R.id.pay_listview);
		// The adapter holds five items; the loop below skips position 0 and sums the four
		// instalments.
		TestSupport.waitFor(() -> items.getAdapter().getCount() == 5);
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 1; i < 5; i++) {
			sum = sum.add(new BigDecimal(text(items.getAdapter().getView(i, null, items), R.id.money_tv)));
		}
		// Three instalments of 8.77 make 26.31, and the last one carries the remaining 8.80 of the
		// 35.11 interest together with the principal.
		assertEquals("8.77", text(items.getAdapter().getView(1, null, items), R.id.money_tv));
		// 1003 principal plus 35.11 interest gives 1038.11.
		assertEquals(new BigDecimal("1038.11"), sum);
	}

	@Test
	public void repaymentLogGroupsTheInstalmentsByMonth() {
		Investors.investor("1000");
		Project project = LendingServer.get().addProject("1004", "1000");
		Investors.bid(project, "1000");
		// One repayment on a 4-month project of 1000 leaves four monthly groups.
		LendingServer.get().repay(project.id);
		RepayMentActivity log = Robolectric.buildActivity(RepayMentActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) log.findViewById(R.id.repayment_xlistview);
		TestSupport.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 4);
		// The first group is labelled next month in yyyy-MM form, the first seven characters of
		// the ISO date.
		assertEquals(LocalDate.now().plusMonths(1).toString().substring(0, 7),
				list.getExpandableListAdapter().getGroup(0));
		View first = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertEquals("已收利息", text(first, R.id.tye_tv));
		// 1000 at 10.5% a year is 8.75 in interest each month.
		assertEquals("8.75元", text(first, R.id.amount_tv));
		View last = list.getExpandableListAdapter().getChildView(3, 0, true, null, list);
		assertEquals("待收本息", text(last, R.id.tye_tv));
		// The last month pays the principal back with its interest: 1000 + 8.75.
		assertEquals("1008.75元", text(last, R.id.amount_tv));
	}

	@Test
	public void tradeLogFiltersByType() {
		Investors.investor("1000");
		Project project = LendingServer.get().addProject("1004", "1000");
		Investors.bid(project, "1000");
		LendingServer.get().repay(project.id);
		TransactionDetailActivity trades = Robolectric.buildActivity(TransactionDetailActivity.class).setup().get();
		ListView list = (ListView) trades.findViewById(R.id.listview_tender_list);
		// The bid and the repayment leave two trades, with the received repayment listed first.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("用户收到还款", text(list.getAdapter().getView(0, null, list), R.id.textview_name));

		// Entry 3 of the type dialog is 投标冻结, which keeps only the frozen bid of -1000.00 and
		// shows that name on the filter.
		pick(trades, R.id.all_ly, 3);
		assertEquals(1, list.getAdapter().getCount());
		View bid = list.getAdapter().getView(0, null, list);
		assertEquals("投标冻结", text(bid, R.id.textview_name));
		assertEquals("-1000.00元", text(bid, R.id.textview_amount));
		assertEquals("投标冻结", ((TextView) trades.findViewById(R.id.all_tv)).getText().toString());

		// Entry 2 of the period dialog is 一年.
		pick(trades, R.id.yizhou_ly, 2);
		assertEquals("一年", ((TextView) trades.findViewById(R.id.yizhou_tv)).getText().toString());
		pick(trades, R.id.all_ly, 1);
		// With entry 1 of the type filter, nothing matches, and the no-data view is shown.
		assertEquals(View.VISIBLE, trades.findViewById(R.id.nodata_ly).getVisibility());
	}

	/** Opens the filter dialog behind the view, picks its entry at position and waits for the list. */
	private static void pick(TransactionDetailActivity trades, int filter, int position) {
		trades.findViewById(filter).performClick();
		// The filter dialog is the latest one; its list holds the entries to pick from.
		ListView names = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_flow_list);
		// position is also passed as the row id, so the click listener sees both.
		names.performItemClick(names.getAdapter().getView(position, null, names), position, position);
		// Picking opens a further dialog while the list reloads; once that dialog closes, the list
		// has its new rows.
		Dialog loading = ShadowDialog.getLatestDialog();
		TestSupport.waitFor(() -> !loading.isShowing());
	}

	private static String text(View row, int id) {
		// Reads the text of a TextView inside any row view, whether a list row or a child of an
		// expandable list.
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
