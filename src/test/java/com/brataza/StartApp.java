/*
 * Runs the app in Robolectric the way a launcher would: it builds the launch activity, lets the
 * splash delay pass, then keeps building whichever activity was started last until none is left,
 * clicking through the guide on the way. Finally it visits each tab and prints the visible text of
 * every screen.
 */
package com.brataza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.solvonia.frame.activity.BaseSplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动命令（mvn -q test -Dtest=StartApp）：扮演宿主，启动服务端替身和清单里的启动页，
 * 等闪屏结束，经引导页进入主页四个选项卡，打印每个页面显示的文字。不是测试。
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.server();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = show(launch);
		// Advances the main looper's clock by the splash delay so the splash's delayed start of
		// the next screen runs.
		shadowOf(Looper.getMainLooper()).idleFor(BaseSplashActivity.splashDelay, TimeUnit.MILLISECONDS);
		Intent next;
		// Each screen built here may start another; the loop ends when the last one started
		// nothing, leaving screen as the final activity.
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			screen = show(next);
			View enter = screen.findViewById(com.brataza.app.R.id.guide_viewpager);
			if (enter != null) {
				((android.support.v4.view.ViewPager) enter).setCurrentItem(3);
				shadowOf(Looper.getMainLooper()).idle();
				screen.findViewById(com.brataza.app.R.id.liji_btn).performClick();
			}
		}
		TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
		// tabs is null when the final screen has no tab host, and then no tab is printed.
		for (int i = 0; tabs != null; i++) {
			tabs.setCurrentTab(i);
			if (tabs.getCurrentTabTag() == null) {
				break;
			}
			// A condition true from the start still idles the main looper once, so work the tab
			// posted runs before its text is printed.
			TestSupport.waitFor(() -> true);
			System.out.println("---- tab " + (i + 1) + ": " + tabs.getCurrentTabTag());
			print(screen.getWindow().getDecorView(), "");
		}
	}

	private static Activity show(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		System.out.println("==== " + cls.getSimpleName());
		print(activity.getWindow().getDecorView(), "");
		return activity;
	}

	private static void print(View view, String indent) {
		// A hidden or gone view is skipped with its whole subtree, so only what the user could see
		// is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty text views print nothing; each level of nesting adds two spaces of indent.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
