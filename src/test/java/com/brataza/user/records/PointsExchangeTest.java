/*
 * Checks the points screens and the paging of their list. A sign-in sent through UserApi gives the
 * user 5 points and one record. JifenActivity lists the records and opens JifenConvert, which
 * refuses an empty amount on the screen and refuses 100 points from the server when only 5 are
 * held. For paging, elevenPointsListed prepares eleven records, one more than the first page
 * holds, so RecordsFixture can check the second page and the reload on return.
 */
package com.brataza.user.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.server.PointRecord;
import com.brataza.server.User;
import com.brataza.user.activity.JifenActivity;
import com.brataza.user.activity.JifenConvert;
import com.brataza.user.api.UserApi;
import com.brataza.user.entity.DoPointSign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The points a sign-in left, listed; their exchange asks for an amount and is refused beyond the
 * points held.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsExchangeTest {

	@Test
	public void listsThePointsAndExchangesNoMoreThanThoseHeld() {
		User user = TestSupport.loggedInUser();
		// send issues the sign-in call and returns once its callback has run, so the points exist
		// before the screen opens.
		TestSupport.send(cb -> UserApi.getInstance().doPointSign(DoPointSign.class, cb));
		JifenActivity points = Robolectric.buildActivity(JifenActivity.class).setup().get();
		TextView held = (TextView) points.findViewById(R.id.jifen_tv);
		// Waiting until the held points read 5 ensures the screen's server answer has arrived.
		TestSupport.waitFor(() -> "5".equals(held.getText().toString()));
		ListView list = (ListView) points.findViewById(R.id.jifen_xlistview);
		assertEquals(1, RecordsFixture.rows(list).getCount());
		assertEquals("签到", ((TextView) RecordsFixture.row(list, 0).findViewById(R.id.type_tv)).getText().toString());

		points.findViewById(R.id.duihuan_btn).performClick();
		JifenConvert convert = Robolectric.buildActivity(JifenConvert.class,
				shadowOf(points).getNextStartedActivity()).setup().get();
		TextView rule = (TextView) convert.findViewById(R.id.guize_tv);
		TestSupport.waitFor(() -> rule.getText().length() > 0);
		assertEquals("每100积分可兑换1元红包，每次至少兑换100积分", rule.getText().toString());
		convert.findViewById(R.id.duihuan_btn).performClick();
		// An empty amount is refused at once, without a request.
		assertEquals("请输入您要兑换的积分", TestSupport.latestToast());
		((EditText) convert.findViewById(R.id.jifen_et)).setText("100");
		convert.findViewById(R.id.duihuan_btn).performClick();
		// Asking for 100 with 5 held is refused by the server, so the test waits for the toast.
		TestSupport.waitFor(() -> "积分不足".equals(TestSupport.latestToast()));
		assertEquals(5, user.points());
		// Neither the points nor the red packets change after the refusal.
		assertEquals(0, user.redPackets.size());
	}

	@Test
	public void theListStartsAgainFromTheFirstPageOnReturn() {
		ActivityController<JifenActivity> screen = elevenPointsListed();
		RecordsFixture.startsAgainOnReturn(screen, (ListView) screen.get().findViewById(R.id.jifen_xlistview));
	}

	@Test
	public void aFurtherPageThatFailedComesWithTheNextTry() {
		ListView list = (ListView) elevenPointsListed().get().findViewById(R.id.jifen_xlistview);
		// The failed load must leave the footer in place so it can be tapped again.
		RecordsFixture.loadMoreFails(list);
		// The footer is the wrapping adapter's last item; tapping it again with the server
		// restored brings the eleventh row.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		TestSupport.waitFor(() -> RecordsFixture.rows(list).getCount() == 11);
	}

	/** A new user's eleven point changes, listed once onCreate's and onResume's first pages have both come. */
	private static ActivityController<JifenActivity> elevenPointsListed() {
		User user = TestSupport.loggedInUser();
		for (int i = 0; i < 11; i++) {
			// Eleven records make one full page of ten plus one on the next page.
			user.pointRecords.add(new PointRecord("2026-01-01 08:00:00", "签到", 5));
		}
		// Only create runs here, so onCreate's first-page request can be awaited on its own.
		ActivityController<JifenActivity> screen = Robolectric.buildActivity(JifenActivity.class).create();
		ListView list = (ListView) screen.get().findViewById(R.id.jifen_xlistview);
		// onCreate and onResume each ask for the first page; both answers come before more is loaded.
		TestSupport.waitFor(() -> RecordsFixture.rows(list).getCount() == 10);
		// Holds the first row object from onCreate's answer, so the later check can tell when
		// onResume's answer has replaced it.
		Object created = RecordsFixture.rows(list).getItem(0);
		// Runs the rest of the lifecycle, whose resume asks for the first page again.
		screen.start().postCreate(null).resume().visible();
		// A new object in the first place shows that onResume's answer arrived, so it cannot
		// overwrite a page the tests load later.
		TestSupport.waitFor(() -> RecordsFixture.rows(list).getItem(0) != created);
		return screen;
	}
}
