/*
 * Runs one transfer sale end to end against the server from TestSupport.server(). It seeds
 * listings through UserApi, finds the listing on MainTabActivity's market page, opens its detail
 * and tries three buyers in turn. Each helper acts through the UI and then waits with
 * TestSupport.waitFor until the asynchronous result shows: a matching row, the price text or a new
 * toast. Investors.investor(x) sets up a user with balance x who makes the next calls, which is
 * why the seller, the 999 user and the buyer are created in that order.
 */
package com.brataza.zhaiquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.project.Investors;
import com.brataza.project.ProjectListTest;
import com.brataza.server.Investment;
import com.brataza.server.User;
import com.brataza.user.api.UserApi;
import com.brataza.zhaiquan.activity.ZhaiquanDetailActivity;

import java.math.BigDecimal;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The transfer market: a user's investment put on sale through "my transfers" is listed, shown in
 * detail and bought with the pay password; the seller and a buyer without the money are refused.
 * A sold row names its buyer. A load-more tapped without network is asked for again once online.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferMarketTest {

	/**
	 * The first row of the market on the invest tab's second page, once it holds: the market
	 * reloads each time the user comes back to the tab.
	 */
	private static View firstRowOnComingBack(MainTabActivity main, Predicate<View> holds) {
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		// Tab 0 is selected first, so that selecting tab 1 counts as coming back even when it is
		// already current.
		tabs.setCurrentTab(0);
		tabs.setCurrentTab(1);
		TestSupport.waitFor(() -> main.findViewById(R.id.zhaiquan_xlistview) != null);
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		ListView list = (ListView) main.findViewById(R.id.zhaiquan_xlistview);
		// The wrapped adapter is used so that index 0 is the first listing and not a header view
		// of the list.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// getView is called without a convertView, so each poll builds a fresh row from the
		// adapter's current data.
		TestSupport.waitFor(() -> rows.getCount() > 0 && holds.test(rows.getView(0, null, list)));
		return rows.getView(0, null, list);
	}

	/** Buys the transfer through the detail's button and the pay password; the toast shown. */
	private static String buy(ZhaiquanDetailActivity detail) {
		detail.findViewById(R.id.ensure_buy_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.pwd_et)).setText(Investors.PAY_PASSWORD);
		// The count is taken before the click, so the wait ends only on a toast from this purchase
		// and not from an earlier one.
		int toasts = ShadowToast.shownToastCount();
		dialog.findViewById(R.id.ensure_ly).performClick();
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return TestSupport.latestToast();
	}

	/** The detail the row's button opened, loaded. */
	private static ZhaiquanDetailActivity open(Intent intent) {
		ZhaiquanDetailActivity detail = Robolectric.buildActivity(ZhaiquanDetailActivity.class, intent).setup().get();
		TextView price = (TextView) detail.findViewById(R.id.zhuanrangjin_tv);
		// The price text appears only once the detail's data has arrived; buying earlier would act
		// on an empty screen.
		TestSupport.waitFor(() -> price.getText().toString().equals("1000.00元"));
		return detail;
	}

	@Test
	public void aTransferOnSaleIsBought_notByItsSellerNorWithoutTheMoney() {
		TestSupport.server();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Nine more on sale, so that the market has a second page.
		Investors.investor("900");
		for (int i = 0; i < 9; i++) {
			Investment filler = Investors.bid(TestSupport.server().project("1012"), "100");
			TestSupport.send(cb -> UserApi.getInstance().saveTrans(filler.id, "100", "7", "", BaseEntity.class, cb));
		}
		User seller = Investors.investor("1000");
		Investment investment = Investors.bid(TestSupport.server().project("1012"), "1000");
		// TestSupport.send waits for the callback and returns its BaseEntity, so the listing
		// exists before the market is opened.
		BaseEntity listed = TestSupport.send(cb -> UserApi.getInstance().saveTrans(investment.id, "1000", "7", "",
				BaseEntity.class, cb));
		assertTrue(listed.getRespDesc(), listed.isOk());

		// The wait lasts until the seller's 1000.00元 listing is first, not a 100.00元 filler.
		View row = firstRowOnComingBack(main, r -> "1000.00元".equals(text(r, R.id.zhuanrange_tv)));
		assertEquals("新手专享标", text(row, R.id.project_name_tv));
		// The second page, loaded before leaving: coming back reloads from the first page.
		ListView list = (ListView) main.findViewById(R.id.zhaiquan_xlistview);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The last adapter position is the footer. tapOffline taps it without network and returns
		// the message shown; the plain click that follows must still load the next page.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals("请检查网络", ProjectListTest.tapOffline(footer));
		footer.performClick();
		TestSupport.waitFor(() -> rows.getCount() > 10);
		// The detail intent is captured once and reused for all three opens below.
		row.findViewById(R.id.zhaiquantouzi_btn).performClick();
		Intent detailIntent = shadowOf(main).getNextStartedActivity();

		// The seller is still the acting user here, so their own listing is refused.
		assertEquals("不能购买自己转让的债权", buy(open(detailIntent)));
		Investors.investor("999");
		// 999 is one short of the 1000 price, so the balance check refuses it.
		assertEquals("账户余额不足，请先充值", buy(open(detailIntent)));
		User buyer = Investors.investor("1500");
		ZhaiquanDetailActivity detail = open(detailIntent);
		assertEquals("购买成功！", buy(detail));
		assertTrue(detail.isFinishing());

		// 1500 less the 1000 price leaves 500.
		assertEquals(0, buyer.balance.compareTo(new BigDecimal("500")));
		// the price less the fee of 0.2%
		assertEquals(0, seller.balance.compareTo(new BigDecimal("998")));
		assertEquals(buyer, investment.owner);
		// A sold row is recognised by its disabled buy button.
		View sold = firstRowOnComingBack(main, r -> !r.findViewById(R.id.zhaiquantouzi_btn).isEnabled());
		assertEquals("购买人：", text(sold, R.id.zhuanrangren_tv));
		String name = buyer.uname;
		// The name keeps its first three and last four characters with four stars between, so
		// "abcdefghijk" shows as "abc****hijk".
		assertEquals(name.substring(0, 3) + "****" + name.substring(name.length() - 4), text(sold, R.id.zhuanrang_tv));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
