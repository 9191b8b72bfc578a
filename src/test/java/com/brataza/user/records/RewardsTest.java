/*
 * Drives the coupon and red packet screens against LendingServer with Robolectric and reads the
 * rows back out of their list views. Each test makes an investor and has the server's welcome
 * grant the registering rewards. It then opens a screen and polls until its list fills, since the
 * screens load asynchronously. The red packet screen is opened twice: without a flag its own
 * packets are on pager page 0, and with flag 1 the packet a bid earned is on page 1.
 */
package com.brataza.user.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.project.Investors;
import com.brataza.server.Investment;
import com.brataza.server.LendingServer;
import com.brataza.server.User;
import com.brataza.user.activity.JiaxiActivity;
import com.brataza.user.activity.UserRedPacketActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The interest coupons and red packets registering gave, and the red packet a bid earned to
 * share.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

	@Test
	public void interestCouponsByStatus() {
		User user = Investors.investor("0");
		LendingServer.get().welcome(user.id);
		// List mode: started with a "from" other than the invest screen's "1".
		JiaxiActivity coupons = Robolectric.buildActivity(JiaxiActivity.class,
				new Intent().putExtra("from", "0")).setup().get();
		ListView list = (ListView) coupons.findViewById(R.id.jiaxi_xlistview);
		// Waiting on the row count rather than asserting at once lets the asynchronous load land
		// first; exactly one coupon is expected.
		TestSupport.waitFor(() -> RecordsFixture.rows(list).getCount() == 1);
		View coupon = RecordsFixture.row(list, 0);
		assertEquals("1", ((TextView) coupon.findViewById(R.id.lixi_tv)).getText().toString());
		// The expiry must be 30 days from today, in LocalDate's ISO yyyy-MM-dd form with the
		// dashes turned to slashes, so the check holds on any day the test runs.
		assertEquals(LocalDate.now().plusDays(30).toString().replace('-', '/'),
				((TextView) coupon.findViewById(R.id.endtime_tv)).getText().toString());

		// The welcome grants no used coupon, so switching to the used status must end on the
		// empty-state view rather than on a row.
		coupons.findViewById(R.id.used_tv).performClick();
		TestSupport.waitFor(() -> coupons.findViewById(R.id.nodata_ly).getVisibility() == View.VISIBLE);
	}

	@Test
	public void ownRedPacketsAndTheOneABidEarnedToShare() {
		User user = Investors.investor("1000");
		LendingServer.get().welcome(user.id);
		Investment bid = Investors.bid(LendingServer.get().addProject("1012", "50000"), "1000");
		UserRedPacketActivity packets = Robolectric.buildActivity(UserRedPacketActivity.class).setup().get();
		ListView own = list(packets, 0);
		// Registering plus the bid leave two own packets; the first row carries the amount and the
		// minimum bid it needs.
		TestSupport.waitFor(() -> RecordsFixture.rows(own).getCount() == 2);
		View row = RecordsFixture.row(own, 0);
		assertEquals("50.00", ((TextView) row.findViewById(R.id.hongbaomoney_tv)).getText().toString());
		assertEquals("投标满5000.0可用", ((TextView) row.findViewById(R.id.userway_tv)).getText().toString());

		packets = Robolectric.buildActivity(UserRedPacketActivity.class,
				new Intent().putExtra("flag", 1)).setup().get();
		ListView sent = list(packets, 1);
		TestSupport.waitFor(() -> RecordsFixture.rows(sent).getCount() == 1);
		row = RecordsFixture.row(sent, 0);
		assertEquals(bid.id, ((TextView) row.findViewById(R.id.borrow_id)).getText().toString());
		row.findViewById(R.id.send_red_btn).performClick();
		// The share button opens a popup window rather than a screen, so it is read back from the
		// application's shadow.
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(true, share.isShowing());
		share.getContentView().findViewById(R.id.weixin_share).performClick();
		// Robolectric has no app for this share target installed, so the tap ends in the toast.
		assertEquals("没有安装微信", TestSupport.latestToast());
		row.findViewById(R.id.detail).performClick();
		// The detail link starts a screen whose Url extra carries the bid's id as investId.
		Intent detail = shadowOf(packets).getNextStartedActivity();
		assertEquals("https://www.finance-app.example/hongbao/share/?investId=" + bid.id,
				detail.getStringExtra("Url"));
	}

	/** The red packet list on the pager's page. */
	private static ListView list(UserRedPacketActivity packets, int page) {
		// Relies on the adapter's getItem handing back the fragment setup already attached; a
		// fragment whose view was never created gives null here and the lookup fails.
		ViewPager pager = (ViewPager) packets.findViewById(R.id.viewpager);
		return (ListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()
				.findViewById(R.id.red_packet_xlistview);
	}
}
