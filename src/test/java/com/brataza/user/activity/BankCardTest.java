/*
 * Binds a bank card for an investor and checks that it then shows on the card screen. The form is
 * AddCardsActivity. The bank comes from the BankList picker, and the region from three steps, each
 * built from the Intent the step before it started, with the first row picked at each step. The
 * bound card is then read on the server's User record, in the local BANKCARDS table and on
 * BankCardActivity once it resumes.
 */
package com.brataza.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.db.DatabaseHelper;
import com.brataza.project.Investors;
import com.brataza.recharge.activity.BankList;
import com.brataza.server.User;
import com.brataza.user.region.ui.FirstActivity;
import com.brataza.user.region.ui.SecondActivity;
import com.brataza.user.region.ui.ThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My bank card, and binding one there: bank from BankList, region from the picker, then setTieCard. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

	@Test
	public void bindsCardAndShowsIt() {
		// An investor with a real name, which the form shows as the card holder; with no card
		// bound, the title offers to add one.
		User user = Investors.investor("0");
		ActivityController<BankCardActivity> myCard = Robolectric.buildActivity(BankCardActivity.class).setup();
		assertEquals("添加银行卡", text(myCard.get(), R.id.title_tv));
		myCard.get().findViewById(R.id.addcards_ly).performClick();
		ActivityController<AddCardsActivity> form = Robolectric.buildActivity(AddCardsActivity.class,
				shadowOf(myCard.get()).getNextStartedActivity()).setup();
		AddCardsActivity add = form.get();
		assertEquals("张三", text(add, R.id.username_tv));
		((EditText) add.findViewById(R.id.cardnum_et)).setText("6222020000000000018");
		((EditText) add.findViewById(R.id.branchbank_et)).setText("合肥分行");
		add.findViewById(R.id.bangding_btn).performClick();
		// Card number and branch alone aren't enough: without a bank the bind is refused by a
		// toast.
		assertEquals("请选择银行名称！", TestSupport.latestToast());

		add.findViewById(R.id.bankname_ly).performClick();
		BankList banks = Robolectric.buildActivity(BankList.class, shadowOf(add).getNextStartedActivity()).setup().get();
		ListView bankList = (ListView) banks.findViewById(R.id.banks_listview);
		TestSupport.waitFor(() -> bankList.getCount() > 0);
		// Nothing is handed back by hand here; the form picks up the choice when it comes back to
		// the front, below.
		bankList.performItemClick(null, 0, 0);
		add.findViewById(R.id.province_ly).performClick();
		Activity picker = add;
		// Each step started the next one, so picker moves from the form to FirstActivity,
		// SecondActivity and ThreeActivity; row 0 at each level gives the province and city
		// checked below.
		for (Class<? extends Activity> step : new Class[] {FirstActivity.class, SecondActivity.class, ThreeActivity.class}) {
			picker = Robolectric.buildActivity(step, shadowOf(picker).getNextStartedActivity()).setup().get();
			((ListView) picker.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		}
		// AddCardsActivity is singleTask: the form comes back to the front with the choices.
		form.pause().resume();
		assertEquals("中国工商银行", text(add, R.id.bankname));
		assertEquals("安徽省", text(add, R.id.shengfen_tv));
		add.findViewById(R.id.bangding_btn).performClick();
		TestSupport.waitFor(add::isFinishing);

		assertEquals("绑定成功！", TestSupport.latestToast());
		assertEquals("6222020000000000018", user.card.cardNo);
		assertEquals("合肥市", user.card.city);
		// The bank name is also kept in the app's database, under the user id.
		Cursor cached = DatabaseHelper.getInstance(add).getDatabase().rawQuery(
				"select bankname from BANKCARDS where userid = ?", new String[] {user.id});
		cached.moveToFirst();
		assertEquals("中国工商银行", cached.getString(0));
		cached.close();
		// Resuming the card screen makes it show the card; the test polls for the bank name
		// because it doesn't appear at once.
		myCard.pause().resume();
		TestSupport.waitFor(() -> "中国工商银行".equals(text(myCard.get(), R.id.card_tv)));
		assertEquals("6222020000000000018", text(myCard.get(), R.id.cardnum_tv));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
