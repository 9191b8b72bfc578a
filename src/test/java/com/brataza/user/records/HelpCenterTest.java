/*
 * Checks navigation only. Each help-centre entry must start WebBrowserActivity with its own Title
 * and flag extras, and the login and register buttons of UserCenterActivity must start
 * LoginAcitivity and RegisterActivity.
 */
package com.brataza.user.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brataza.app.R;
import com.brataza.user.activity.HelpCenterActivity;
import com.brataza.user.activity.LoginAcitivity;
import com.brataza.user.activity.RegisterActivity;
import com.brataza.user.activity.UserCenterActivity;
import com.brataza.widgets.WebBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help centre's entries open their pages; the older user centre opens login and register. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

	@Test
	public void eachHelpEntryOpensItsPage() {
		HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
		int[] entries = { R.id.shuoming_ly, R.id.baozhang_ly, R.id.question_ly };
		String[] titles = { "资费说明", "资金保障", "常见问题" };
		// flags pairs with entries and titles by index: for example, the second entry,
		// baozhang_ly, must pass 资金保障 and flag 1.
		String[] flags = { "2", "1", "3" };
		for (int i = 0; i < entries.length; i++) {
			help.findViewById(entries[i]).performClick();
			// getNextStartedActivity consumes the intent, so each pass of the loop sees only the
			// page its own click started.
			Intent page = shadowOf(help).getNextStartedActivity();
			assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(titles[i], page.getStringExtra("Title"));
			assertEquals(flags[i], page.getStringExtra("flag"));
		}
	}

	@Test
	public void theOlderUserCentreOpensLoginAndRegister() {
		// Each click is checked before the next one, since getNextStartedActivity takes the
		// intents in order.
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		centre.findViewById(R.id.login_btn).performClick();
		assertEquals(LoginAcitivity.class.getName(),
				shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		centre.findViewById(R.id.register_btn).performClick();
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
	}
}
