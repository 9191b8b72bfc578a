/*
 * Rebuilds the calendar's month grids through refreshCalendar whenever one of its slide animations
 * ends; start and repeat events are ignored.
 */
package com.brataza.widgets;

import android.view.animation.Animation;

class CalendarAnimationListener implements Animation.AnimationListener {
	final BaseCalendar calendar;

	CalendarAnimationListener(BaseCalendar baseCalendar) {
		calendar = baseCalendar;
	}

	public void onAnimationEnd(Animation animation) {
		calendar.refreshCalendar();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
