/*
 * Covers three screens. AutoBid saves its settings to the server's autoBid map and shows the
 * user's place in the queue. AutoBidFirst lists its options in groups. ZidongXutouActivity
 * switches automatic re-investing on and off with a reserve amount and draws a chart of the
 * server's steps. The AutoBid test saves and then reopens the screen to check that the choice, the
 * switch and the queue place come back. The re-invest test edits the server's seed steps before
 * reopening and puts them back after drawing.
 */
package com.brataza.user.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.server.User;
import com.brataza.user.activity.AutoBid;
import com.brataza.user.activity.AutoBidFirst;
import com.brataza.user.activity.ZidongXutouActivity;
import com.brataza.widgets.WheelView.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Automatic bidding (its settings, the range pickers and the place in the queue), its first
 * options screen, and automatic re-investing with its line chart.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoInvestTest {

	@Test
	public void autoBidSavesTheSettingsAndShowsThePlaceInTheQueue() {
		User user = TestSupport.loggedInUser();
		AutoBid bid = Robolectric.buildActivity(AutoBid.class).setup().get();
		TextView rank = (TextView) bid.findViewById(R.id.rank_tv);
		// The queue place arrives from the server, so the test waits until the text view is filled
		// before reading it.
		TestSupport.waitFor(() -> rank.getText().length() > 0);
		// Not queued yet: the place on joining, at the end of the queue.
		String place = rank.getText().toString();
		((CheckBox) bid.findViewById(R.id.switchbutton)).setChecked(true);
		bid.findViewById(R.id.ensure_btn).performClick();
		// With the switch on but no amount or period chosen, saving is refused with a toast.
		assertEquals("请填写正确信息！", TestSupport.latestToast());

		((EditText) bid.findViewById(R.id.minmoney_et)).setText("200");
		// Tapping the period row opens a popup with two wheels; the application shadow hands back
		// the latest popup.
		bid.findViewById(R.id.jiekuan_ly).performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) picker.getContentView().findViewById(R.id.year)).setCurrentItem(2);
		((WheelView) picker.getContentView().findViewById(R.id.month)).setCurrentItem(5);
		picker.getContentView().findViewById(R.id.submit).performClick();
		// Wheel positions 2 and 5 read back as 3-12个月 on the screen and are sent as termMax 12.
		assertEquals("3-12个月", ((TextView) bid.findViewById(R.id.choseborrow_jiekuan_tv)).getText().toString());
		bid.findViewById(R.id.ensure_btn).performClick();
		TestSupport.waitFor(bid::isFinishing);
		assertEquals("设置自动投标成功!", TestSupport.latestToast());
		assertEquals("200", user.autoBid.get("oneInvestAmount"));
		assertEquals("12", user.autoBid.get("termMax"));

		AutoBid again = Robolectric.buildActivity(AutoBid.class).setup().get();
		TextView choice = (TextView) again.findViewById(R.id.choseborrow_jiekuan_tv);
		TestSupport.waitFor(() -> choice.getText().length() > 0);
		assertEquals("3-12个月", choice.getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.switchbutton)).isChecked());
		// The place read before joining must equal the one shown after saving.
		assertEquals(place, ((TextView) again.findViewById(R.id.rank_tv)).getText().toString());
	}

	@Test
	public void autoBidFirstShowsItsOptions() {
		AutoBidFirst first = Robolectric.buildActivity(AutoBidFirst.class, new Intent()).setup().get();
		ExpandableListView options = (ExpandableListView) first.findViewById(R.id.autobid_xlistview);
		// The option list has three groups, the first of them titled 借款选项.
		assertEquals(3, options.getExpandableListAdapter().getGroupCount());
		assertEquals("借款选项", options.getExpandableListAdapter().getGroup(0));
	}

	@Test
	public void autoRenewSwitchesOnAndOffKeepingTheAmountBack() {
		User user = TestSupport.loggedInUser();
		user.realName = "张三";
		ZidongXutouActivity renew = open();
		Button submit = (Button) renew.findViewById(R.id.submit);
		// The submit button stays unclickable until the switch is turned on.
		assertFalse(submit.isClickable());
		// The chart leaves room for the amount and the button.
		assertTrue(renew.findViewById(R.id.holdbalance).getHeight() > 0);
		assertTrue(submit.getHeight() > 0);
		// 10.88% is the rate the screen shows for the server's unchanged steps.
		assertEquals("10.88%", ((TextView) renew.findViewById(R.id.rate_tv)).getText().toString());
		((CheckBox) renew.findViewById(R.id.switchbutton)).setChecked(true);
		assertTrue(submit.isClickable());
		EditText reserve = (EditText) renew.findViewById(R.id.holdbalance);
		reserve.setText("");
		submit.performClick();
		// An empty reserve amount is refused on the screen before anything is sent.
		assertEquals("请输入保留金额", TestSupport.latestToast());
		reserve.setText("200");
		submit.performClick();
		TestSupport.waitFor(renew::isFinishing);
		assertEquals("自动续投修改成功！", TestSupport.latestToast());
		assertTrue(user.autoRenew);
		// compareTo, not equals, so a stored 200.00 still matches 200.
		assertEquals(0, user.reserveAmount.compareTo(new BigDecimal("200")));

		// An eleventh step: the chart still draws its ten columns.
		JsonArray steps = TestSupport.server().seed.getAsJsonObject("autoMember").getAsJsonArray("steps");
		// Copies the tenth step (index 9) and gives it level 11, making an eleventh step on the
		// server's seed.
		JsonObject eleventh = steps.get(9).getAsJsonObject().deepCopy();
		eleventh.addProperty("stepLevel", "11");
		steps.add(eleventh);
		renew = open();
		// With the eleventh step the rate shown becomes 11.38%, and the saved reserve reads back
		// as 200.00.
		assertEquals("11.38%", ((TextView) renew.findViewById(R.id.rate_tv)).getText().toString());
		assertEquals("200.00", ((EditText) renew.findViewById(R.id.holdbalance)).getText().toString());
		View root = renew.getWindow().getDecorView();
		// Drawing the whole window onto a 480 by 800 bitmap runs the chart's drawing code with
		// eleven steps; any exception there fails the test.
		root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		// Removing index 10 puts the seed back to its ten steps before the rest of the test runs.
		steps.remove(10);
		((CheckBox) renew.findViewById(R.id.switchbutton)).setChecked(false);
		renew.findViewById(R.id.submit).performClick();
		TestSupport.waitFor(renew::isFinishing);
		// Turning the switch off and submitting clears autoRenew on the server.
		assertFalse(user.autoRenew);
	}

	/** The screen as a caller starts it: a real-named user with 5000 not in use; its settings loaded. */
	private static ZidongXutouActivity open() {
		// isRealName 1 and unUseMoney 5000 are the extras the screen is given when opened.
		ZidongXutouActivity renew = Robolectric.buildActivity(ZidongXutouActivity.class,
				new Intent().putExtra("isRealName", 1).putExtra("unUseMoney", 5000f)).setup().get();
		TextView rate = (TextView) renew.findViewById(R.id.rate_tv);
		// The rate is filled from the server's answer, so a non-empty rate means the settings have
		// loaded.
		TestSupport.waitFor(() -> rate.getText().length() > 0);
		return renew;
	}
}
