/*
 * Dialog key listener that closes the calendar activity when the back key arrives; returning false
 * leaves the key for the dialog to handle as usual.
 */
package com.brataza.widgets;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final BaseCalendar calendar;

	BackKeyListener(BaseCalendar baseCalendar) {
		calendar = baseCalendar;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			calendar.finish();
		}
		return false;
	}
}
