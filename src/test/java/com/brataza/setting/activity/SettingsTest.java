/*
 * Checks the settings screens. SettingActivity is checked with and without a real name: what it
 * shows and which screens it opens. DealPwdManagerActivity lets set or modify through according to
 * the trade-password flag in AppPrefs. The logged-out SysConfigActivity is checked with its
 * feedback and contact pages, and the push switch on both screens. opens() clicks a view and
 * returns the class name of the activity it started; where a started page is itself checked, it is
 * built from that Intent.
 */
package com.brataza.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.server.User;
import com.brataza.user.activity.FindPwdActivity;
import com.brataza.user.activity.RealNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screens, logged in (SettingActivity) and out (SysConfigActivity), and their pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the view and returns the class name of the screen it starts. */
	private static String opens(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity takes the oldest Intent not yet read, so every earlier start must
		// already have been taken.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsPhoneAndRealNameOrAsksForIt() {
		User user = TestSupport.loggedInUser();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(user.mobile, text(settings, R.id.user_mobile_tv));
		// With no real name the field is empty, and the row opens RealNameActivity with
		// realnamefrom 1.
		assertEquals("", text(settings, R.id.real_name_tv));
		settings.findViewById(R.id.realname_ly).performClick();
		Intent ask = shadowOf(settings).getNextStartedActivity();
		assertEquals(RealNameActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals(1, ask.getIntExtra("realnamefrom", 0));

		// The name is set on the server's record, so the user logs in again and a new
		// SettingActivity is built to show it.
		user.realName = "李明";
		user.idNo = "110101199003070011";
		AppPrefs.getInstance2().setLogin(false);
		TestSupport.logIn(user);
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("李明", text(settings, R.id.real_name_tv));
		settings.findViewById(R.id.realname_ly).performClick();
		Intent show = shadowOf(settings).getNextStartedActivity();
		RealNameShowActivity page = Robolectric.buildActivity(RealNameShowActivity.class, show).setup().get();
		assertEquals("李明", text(page, R.id.realname_tv));
		assertEquals("110101199003070011", text(page, R.id.idcardnum_tv));
		// Both opens calls read from the same settings screen, each taking only the Intent its own
		// click started.
		assertEquals(ManagerPwdActivity.class.getName(), opens(settings, R.id.pwd_manager_ly));
		assertEquals(ContactUsActivity.class.getName(), opens(settings, R.id.contact_ly));
	}

	@Test
	public void passwordManagementOpensOnlyWhatTheTradePasswordAllows() {
		ManagerPwdActivity manager = Robolectric.buildActivity(ManagerPwdActivity.class).setup().get();
		// No one is logged in and the trade-password flag is false, so modify is refused with a
		// toast while set opens SetDealPwdActivity.
		manager.findViewById(R.id.login_pwd_ly).performClick();
		LoginPwdManagerActivity login = Robolectric.buildActivity(LoginPwdManagerActivity.class,
				shadowOf(manager).getNextStartedActivity()).setup().get();
		assertEquals(ModifyLoginPwdActivity.class.getName(), opens(login, R.id.modify_login_pwd_ly));
		assertEquals(FindPwdActivity.class.getName(), opens(login, R.id.find_login_pwd_ly));

		manager.findViewById(R.id.deal_pwd_ly).performClick();
		DealPwdManagerActivity deal = Robolectric.buildActivity(DealPwdManagerActivity.class,
				shadowOf(manager).getNextStartedActivity()).setup().get();
		deal.findViewById(R.id.modify_deal_pwd_ly).performClick();
		assertEquals("您还没设置交易密码！", TestSupport.latestToast());
		assertEquals(SetDealPwdActivity.class.getName(), opens(deal, R.id.set_deal_pwd_ly));
		// Only the local flag is flipped, and the two entries swap: set is now refused and modify
		// opens.
		AppPrefs.getInstance2().setTradePwd(true);
		deal.findViewById(R.id.set_deal_pwd_ly).performClick();
		assertEquals("您已设置过交易密码！", TestSupport.latestToast());
		assertEquals(ModifyDealPwdActivity.class.getName(), opens(deal, R.id.modify_deal_pwd_ly));
	}

	@Test
	public void loggedOutSettingsContactAndFeedback() {
		SysConfigActivity sys = Robolectric.buildActivity(SysConfigActivity.class).setup().get();
		assertEquals("系统设置", text(sys, R.id.title_tv));
		sys.findViewById(R.id.feed_back_ly).performClick();
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
				shadowOf(sys).getNextStartedActivity()).setup().get();
		assertEquals("意见反馈", text(feedback, R.id.title_tv));

		sys.findViewById(R.id.contact_ly).performClick();
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class,
				shadowOf(sys).getNextStartedActivity()).setup().get();
		// The contact page shows the version name. Its QQ and WeChat rows copy string resources to
		// the same clipboard, so each check reads the latest copy.
		assertEquals("V1.0", text(contact, R.id.versionname_tv));
		contact.findViewById(R.id.kefu_qq_ly).performClick();
		assertEquals("已复制客服QQ", TestSupport.latestToast());
		ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(contact.getString(R.string.kefu_QQ_text), clipboard.getText().toString());
		contact.findViewById(R.id.weixin_ly).performClick();
		assertEquals(contact.getString(R.string.weixin_text), clipboard.getText().toString());
		contact.findViewById(R.id.kefu_mobile_ly).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		// ACTION_CALL places the call directly, rather than opening the dialer on the number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void pushSwitchIsStoredAndHandedToPush() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		CheckBox loggedIn = (CheckBox) settings.findViewById(R.id.sys_switch_cb);
		// With nothing stored, the switch on SettingActivity starts checked.
		assertTrue(loggedIn.isChecked());
		loggedIn.performClick();
		// The choice is stored as the string close or open, and the same state is passed to JPush,
		// as isPushStopped shows.
		assertEquals("close", AppPrefs.getInstance2().getJpushOpen());
		assertTrue(JPushInterface.isPushStopped(settings));

		SysConfigActivity sys = Robolectric.buildActivity(SysConfigActivity.class).setup().get();
		CheckBox loggedOut = (CheckBox) sys.findViewById(R.id.sys_switch_cb);
		// SysConfigActivity reads the close stored by the first click, so its switch starts
		// unchecked; clicking it stores open and starts push again.
		assertFalse(loggedOut.isChecked());
		loggedOut.performClick();
		assertEquals("open", AppPrefs.getInstance2().getJpushOpen());
		assertFalse(JPushInterface.isPushStopped(sys));
	}
}
