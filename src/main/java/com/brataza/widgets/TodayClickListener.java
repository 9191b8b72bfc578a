/*
 * Title-button click handler that resets the calendar's selected and displayed dates to today.
 */
package com.brataza.widgets;

import android.view.View;

class TodayClickListener implements View.OnClickListener {
	final BaseCalendar calendar;

	TodayClickListener(BaseCalendar baseCalendar) {
		calendar = baseCalendar;
	}

	public void onClick(View view) {
		this.calendar.resetToToday();
	}
}
