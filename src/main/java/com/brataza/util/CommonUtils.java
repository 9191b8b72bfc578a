/*
 * Keyboard helper for activities.
 */
package com.brataza.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 通用工具：隐藏软键盘。
 */
public class CommonUtils {

	/**
	 * Hides the soft keyboard of the focused view, or of the window when nothing has focus.
	 */
	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view == null) {
			// With no focused view, the decor view still carries the window's token, so the
			// keyboard of the whole window is hidden.
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
