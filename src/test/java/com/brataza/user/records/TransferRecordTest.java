/*
 * Exercises the bond transfer screens end to end against LendingServer. The seller's
 * MyZhuanrangActivity has transferable, on-sale and sold lists on pager pages 0 to 2, and
 * ZhuanrangDetailActivity is where a price is set and published. The buyer's RengouRecordActivity
 * has held and repaid lists on pages 0 and 1. Some steps call the request classes through
 * TestSupport.send to list, sell or buy without a screen, and a second Investors.investor call
 * makes the buyer. Lists fill asynchronously, so every check polls with TestSupport.waitFor. The
 * static network field carries state from network(false) to network(true).
 */
package com.brataza.user.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.project.Investors;
import com.brataza.project.ProjectListTest;
import com.brataza.server.Investment;
import com.brataza.server.LendingServer;
import com.brataza.server.Project;
import com.brataza.server.User;
import com.brataza.user.activity.MyZhuanrangActivity;
import com.brataza.user.activity.RengouRecordActivity;
import com.brataza.user.activity.ZhuanrangDetailActivity;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.ZhuanrangEntity;
import com.brataza.widgets.xlistview.XListView;
import com.brataza.widgets.xlistview.XListViewTest;
import com.brataza.zhaiquan.api.ZhaiquanRequest;
import com.brataza.zhaiquan.entity.Zhaiquan;
import com.brataza.zhaiquan.entity.ZhaiquanListEntity;
import com.solvonia.frame.activity.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * My transfers: what may be transferred, put on sale from its detail, cancelled from the list, and
 * sold; and the subscriptions of the buyer, held and then repaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRecordTest {

	@Test
	public void aTransferOnSaleLeavesWhatMayBeTransferredAndCancellingBringsItBack() {
		Investors.investor("1000");
		// 10.5% a year for 4 months on 1000: 35.00 of interest to come.
		Investment investment = Investors.bid(LendingServer.get().addProject("1004", "100000"), "1000");
		MyZhuanrangActivity mine = Robolectric.buildActivity(MyZhuanrangActivity.class).setup().get();
		ListView may = list(mine, 0);
		TestSupport.waitFor(() -> RecordsFixture.rows(may).getCount() == 1);
		View row = RecordsFixture.row(may, 0);
		// 1035.00 is the principal 1000 plus the 35.00 of interest still to come.
		assertEquals("1035.00元", text(row, R.id.zonge_tv));
		row.findViewById(R.id.zhuanrang_btn).performClick();
		// The detail screen is built from the intent the button started, so it gets the same
		// extras the app passes.
		ZhuanrangDetailActivity detail = Robolectric.buildActivity(ZhuanrangDetailActivity.class,
				shadowOf(mine).getNextStartedActivity()).setup().get();
		TestSupport.waitFor(() -> "1035.00元".equals(text(detail, R.id.zhaiquantotal_tv)));
		detail.findViewById(R.id.ensure_publish_btn).performClick();
		// Publishing with no amount must stop at this toast and leave the screen open.
		assertEquals("请输入转让金额！", TestSupport.latestToast());
		// A decimal point typed first is no amount yet: nothing is worked out from it.
		((EditText) detail.findViewById(R.id.zhuanrangjine_et)).setText(".");
		assertEquals("", text(detail, R.id.guanli_tv));
		((EditText) detail.findViewById(R.id.zhuanrangjine_et)).setText("1000");
		// The asserted figures agree with a fee of 0.2% × 1000 = 2.00, the seller receiving 1000 −
		// 2.00 = 998.00, a seller's gain of 998.00 − 1000 = −2.00, and a buyer's gain of 1035.00 −
		// 1000 = 35.00.
		assertEquals("2.00(费率0.2%)", text(detail, R.id.guanli_tv));
		assertEquals("998.00元", text(detail, R.id.realin_tv));
		assertEquals("-2.00元", text(detail, R.id.zhuanrangshouyi_tv));
		assertEquals("35.00元", text(detail, R.id.buyshouyi_tv));
		((CheckBox) detail.findViewById(R.id.zhuanrang_cb)).setChecked(true);
		// With the agreement box ticked, publishing goes through and the screen finishes, which is
		// what the wait below polls for.
		detail.findViewById(R.id.ensure_publish_btn).performClick();
		TestSupport.waitFor(detail::isFinishing);
		assertEquals("转让成功！", TestSupport.latestToast());
		// The market list, read through the request class, must now hold the bond at the typed
		// price with status "1".
		Zhaiquan onSale = ((ZhaiquanListEntity) TestSupport.send(cb -> ZhaiquanRequest.getInstance()
				.requestList(1, 10, ZhaiquanListEntity.class, cb))).getData().get(0);
		assertEquals("1000.00", onSale.getPrice());
		assertEquals("1", onSale.getNstatus());

		// A fresh screen is built so both lists reload from the server after the listing.
		mine = Robolectric.buildActivity(MyZhuanrangActivity.class).setup().get();
		ListView may2 = list(mine, 0);
		ListView selling = list(mine, 1);
		// answered also waits for the transferable list's reply, so its count of 0 is the server's
		// answer and not an empty list still loading.
		TestSupport.waitFor(() -> RecordsFixture.rows(selling).getCount() == 1 && RecordsFixture.answered(may2));
		assertEquals(0, RecordsFixture.rows(may2).getCount());
		row = RecordsFixture.row(selling, 0);
		assertEquals("撤消转让", text(row, R.id.zhuanrang_btn));
		// On the on-sale page the same button cancels the sale; the row must move back to the
		// transferable list and leave the on-sale one.
		row.findViewById(R.id.zhuanrang_btn).performClick();
		TestSupport.waitFor(() -> RecordsFixture.rows(may2).getCount() == 1);
		assertEquals("撤消转让成功！", TestSupport.latestToast());
		TestSupport.waitFor(() -> RecordsFixture.rows(selling).getCount() == 0);
		// The row that comes back is the original investment, not a new one.
		assertEquals(investment.id, ((ZhuanrangEntity) RecordsFixture.rows(may2).getItem(0)).getInvestId());
	}

	@Test
	public void theSellerSeesItSoldAndTheBuyerHoldsItUntilRepaid() {
		User seller = Investors.investor("1000");
		// 9% a year for 1 month on 1000, repaid at once with 7.50 of interest.
		Project project = LendingServer.get().addProject("1009", "100000");
		Investment investment = Investors.bid(project, "1000");
		// The investment is listed at 990 through UserApi directly, skipping the detail screen;
		// the response's description is the failure message.
		BaseEntity listed = TestSupport.send(cb -> UserApi.getInstance().saveTrans(investment.id, "990", "7", "",
				BaseEntity.class, cb));
		assertTrue(listed.getRespDesc(), listed.isOk());
		// The transfer id is taken from the first entry of the market's first page, which holds
		// only this listing.
		String transferId = ((ZhaiquanListEntity) TestSupport.send(cb -> ZhaiquanRequest.getInstance()
				.requestList(1, 10, ZhaiquanListEntity.class, cb))).getData().get(0).getTransferId();
		Investors.investor("1000");
		// The purchase uses the pay password the Investors fixture sets.
		BaseEntity bought = TestSupport.send(cb -> ZhaiquanRequest.getInstance().requestBuy(transferId,
				Investors.PAY_PASSWORD, BaseEntity.class, cb));
		assertTrue(bought.getRespDesc(), bought.isOk());

		RengouRecordActivity bonds = Robolectric.buildActivity(RengouRecordActivity.class).setup().get();
		ListView held = list(bonds, 0);
		TestSupport.waitFor(() -> RecordsFixture.rows(held).getCount() == 1);
		View row = RecordsFixture.row(held, 0);
		// The buyer paid 990.00 and is due 1000 + 7.50 = 1007.50; the due date label shows while
		// the bond is held.
		assertEquals("990.00元", text(row, R.id.price_tv));
		assertEquals("1007.50元", text(row, R.id.zhaiquanzonge_tv));
		assertEquals("应收日期：", text(row, R.id.yingshou_tv));
		// Made again by the system (turned, or back after the process was ended), the screen lists it again.
		ListView again = (ListView) Robolectric.buildActivity(RengouRecordActivity.class).setup().recreate().get()
				.findViewById(R.id.rengou_xlistview);
		// recreate tears the screen down and rebuilds it as a configuration change would; the
		// rebuilt list must load again rather than stay empty.
		TestSupport.waitFor(() -> RecordsFixture.rows(again).getCount() == 1);
		// Repaying the project moves the bond from held to repaid; a new screen is built so page 1
		// loads that state.
		LendingServer.get().repay(project.id);
		bonds = Robolectric.buildActivity(RengouRecordActivity.class).setup().get();
		ListView repaid = list(bonds, 1);
		TestSupport.waitFor(() -> RecordsFixture.rows(repaid).getCount() == 1);
		row = RecordsFixture.row(repaid, 0);
		assertEquals("1007.50元", text(row, R.id.zhaiquanzonge_tv));
		assertEquals("回款金额：", text(row, R.id.huikuanjin_tv));

		// Back as the seller, the sold page must show the price the buyer paid.
		TestSupport.logIn(seller);
		MyZhuanrangActivity mine = Robolectric.buildActivity(MyZhuanrangActivity.class).setup().get();
		ViewPager pager = (ViewPager) mine.findViewById(R.id.viewpager);
		// Selecting page 2 first makes the pager build that page's fragment view before list reads
		// it.
		pager.setCurrentItem(2);
		ListView sold = list(mine, 2);
		TestSupport.waitFor(() -> RecordsFixture.rows(sold).getCount() == 1);
		assertEquals("990.00元", text(RecordsFixture.row(sold, 0), R.id.buyprice_tv));
	}

	@Test
	public void bothListsStartAgainOnReturnAndLoadMoreOnceTheNetworkIsBack() {
		Investors.investor("1100");
		Project project = LendingServer.get().addProject("1009", "100000");
		// Eleven bids give eleven rows, so the last one needs a load more past the first page.
		for (int i = 0; i < 11; i++) {
			Investors.bid(project, "100");
		}
		ActivityController<MyZhuanrangActivity> mine = Robolectric.buildActivity(MyZhuanrangActivity.class).setup();
		// startsAgainOnReturn takes the controller to drive the screen's lifecycle; the load-more
		// check then runs on the same list.
		RecordsFixture.startsAgainOnReturn(mine, list(mine.get(), 0));
		loadsMoreOnceTheNetworkIsBack(list(mine.get(), 0));
		// Every investment is listed at 100 so the buyer below has eleven bonds to subscribe to.
		for (Investment investment : project.investments) {
			TestSupport.send(cb -> UserApi.getInstance().saveTrans(investment.id, "100", "7", "", BaseEntity.class, cb));
		}
		Investors.investor("1100");
		// A page size of 11 fetches all listings in one request for the new investor to buy.
		for (Zhaiquan onSale : ((ZhaiquanListEntity) TestSupport.send(cb -> ZhaiquanRequest.getInstance()
				.requestList(1, 11, ZhaiquanListEntity.class, cb))).getData()) {
			TestSupport.send(cb -> ZhaiquanRequest.getInstance().requestBuy(onSale.getTransferId(),
					Investors.PAY_PASSWORD, BaseEntity.class, cb));
		}
		ActivityController<RengouRecordActivity> bonds = Robolectric.buildActivity(RengouRecordActivity.class).setup();
		// The buyer's held list gets the same two checks as the seller's list.
		RecordsFixture.startsAgainOnReturn(bonds, list(bonds.get(), 0));
		loadsMoreOnceTheNetworkIsBack(list(bonds.get(), 0));
	}

	@Test
	public void myTransfersComeBackWhenMadeAgainAndLeaveNothingBehindWhenClosed() {
		Investors.investor("1000");
		Investors.bid(LendingServer.get().addProject("1004", "100000"), "1000");
		// The screen is recreated right after setup, and the rebuilt instance must still load its
		// list.
		ActivityController<MyZhuanrangActivity> mine = Robolectric.buildActivity(MyZhuanrangActivity.class).setup()
				.recreate();
		ListView may = (ListView) mine.get().findViewById(R.id.zhuanrang_xlistview);
		TestSupport.waitFor(() -> RecordsFixture.rows(may).getCount() == 1);
		// Back closes the screen; the lifecycle is then run through to destroy so the checks below
		// see the torn-down state.
		mine.get().findViewById(R.id.back_iv).performClick();
		mine.pause().stop().destroy();
		// Once destroyed, the screen must leave no receiver for the refresh broadcast, and the
		// app's activity manager must no longer have it on top.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.brataza.app.refresh")));
		assertNotSame(mine.get(), ((BaseApplication) RuntimeEnvironment.getApplication()).getActivityManager().getTopActivity());
	}

	@Test
	public void withoutNetworkBothListsSaySoAndPullAgainOnceItIsBack() {
		Investors.investor("1000");
		network(false);
		XListView bonds = (XListView) list(Robolectric.buildActivity(RengouRecordActivity.class).setup().get(), 0);
		// Offline, the subscriptions screen must toast at once and must not leave a loading dialog
		// showing.
		assertEquals("请检查网络", TestSupport.latestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		XListView mine = (XListView) list(Robolectric.buildActivity(MyZhuanrangActivity.class).setup().get(), 0);
		// Dragging from 100 to 500 pulls to refresh; the offline pulls come first, and only the
		// pulls after network(true) must bring an answer to both lists.
		XListViewTest.drag(bonds, 100, 500);
		XListViewTest.drag(mine, 100, 500);
		network(true);
		XListViewTest.drag(bonds, 100, 500);
		XListViewTest.drag(mine, 100, 500);
		TestSupport.waitFor(() -> RecordsFixture.answered(bonds) && RecordsFixture.answered(mine));
	}

	/**
	 * On the first page of eleven rows: loading more without a network says so, and so does a
	 * load more that fails; once the network is back the eleventh row comes.
	 */
	private static void loadsMoreOnceTheNetworkIsBack(ListView list) {
		// The footer is taken as the adapter's last position and built with getView; it is tapped
		// offline, then after a failing load more.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals("请检查网络", ProjectListTest.tapOffline(footer));
		RecordsFixture.loadMoreFails(list);
		// With the network back, a tap on the same footer must bring the eleventh row.
		footer.performClick();
		TestSupport.waitFor(() -> RecordsFixture.rows(list).getCount() == 11);
	}

	/**
	 * Holds the NetworkInfo that was active when network(false) ran, so network(true) can restore
	 * it; network(false) must come before network(true), once each, or null is what gets restored.
	 */
	private static NetworkInfo network;

	/** Takes the device's network away, or gives it back. */
	private static void network(boolean on) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on) {
			network = connectivity.getActiveNetworkInfo();
		}
		shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
	}

	/** My transfers' list on the pager's page. */
	private static ListView list(MyZhuanrangActivity mine, int page) {
		return (ListView) page(mine, R.id.viewpager, page).findViewById(R.id.zhuanrang_xlistview);
	}

	/** The subscriptions' list on the pager's page. */
	private static ListView list(RengouRecordActivity bonds, int page) {
		// This screen's pager id is viewpagers, not viewpager as on the transfers screen.
		return (ListView) page(bonds, R.id.viewpagers, page).findViewById(R.id.rengou_xlistview);
	}

	private static View page(Activity activity, int pager, int page) {
		ViewPager viewPager = (ViewPager) activity.findViewById(pager);
		// Relies on getItem returning the fragment the pager already attached; a fragment whose
		// view was never created gives null here, and the callers' findViewById then fails.
		return ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(page).getView();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
