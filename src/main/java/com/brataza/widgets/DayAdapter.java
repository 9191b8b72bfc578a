/*
 * Supplies the 42 cells (six weeks) of one month grid. The constructor rewinds the Calendar it
 * receives to the last Sunday before the 1st and then walks it forward one day per cell, storing
 * each Date; the caller's Calendar is left moved. getView builds a new cell on every call. It
 * colours weekends, today and the selected date, greys days outside the month, and tags each cell
 * with its Date and the id 5000 + position for CalendarGestureListener.
 */
package com.brataza.widgets;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataza.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayAdapter extends BaseAdapter {

	Resources resources;

	/**
	 * Built once in the constructor; afterwards only the selection highlight changes.
	 */
	ArrayList<Date> dates;
	private Calendar monthCalendar = Calendar.getInstance();// 月历
	/**
	 * Replaced by setSelectedDate; until then it holds the creation time, so today's cell starts
	 * out coloured as selected.
	 */
	private Calendar selectedCalendar = Calendar.getInstance();// 选中日历
	private Calendar todayCalendar = Calendar.getInstance();// 今天

	/**
	 * Zero-based month of the grid, captured in rewindToGridStart before the Calendar moves back;
	 * getView greys cells whose month differs from it.
	 */
	private int currentMonth = 0;// 当前月
	private Activity activity;

	public DayAdapter(Activity activity, Calendar calendar) {
		this.monthCalendar = calendar;
		this.activity = activity;
		this.resources = this.activity.getResources();
		this.dates = this.buildDates();
	}

	@SuppressWarnings({ "deprecation" })
	private Boolean isSameDay(Date date, Date date2) {
		// Compares year, month and day of month only, using the deprecated Date getters, which
		// read the default time zone.
		if (date.getYear() == date2.getYear() && date.getMonth() == date2.getMonth() && date.getDate() == date2.getDate()) {
			return true;
		}
		return false;
	}

	/**
	 * 对齐到第一周
	 */
	private void rewindToGridStart() {

        // 月的第一天
        this.monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.currentMonth = this.monthCalendar.get(Calendar.MONTH);

        // 前一周天数
        int dayOfWeek = this.monthCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        // Monday gives 0, and Sunday's -1 becomes 6.
        if (dayOfWeek < 0) {
            dayOfWeek = 6;
        }

        // 移到当前周的第一天
        this.monthCalendar.add(Calendar.DAY_OF_WEEK, -dayOfWeek);
        // Example: for a 1st that falls on a Wednesday, the offset of 2 reaches Monday and this
        // extra day reaches Sunday, matching the Sunday-first header. A month that starts on a
        // Sunday gets a whole leading week from the month before.
        this.monthCalendar.add(Calendar.DAY_OF_MONTH, -1);
    }

    private ArrayList<Date> buildDates() {

        // 对齐
        this.rewindToGridStart();
        ArrayList<Date> items = new ArrayList<Date>();

        // 6周 * 7天 = 42
        for (int i = 1; i <= 42; ++i) {
            // getTime returns a new Date each call, so every entry stays fixed while the Calendar
            // keeps moving.
            items.add(this.monthCalendar.getTime());
            monthCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return items;

    }

    public void setSelectedDate(Calendar selectedDate) {
        // Keeps the caller's reference, so later changes to that Calendar show on the next redraw.
        this.selectedCalendar = selectedDate;
    }

    public int getCount() {
        return this.dates.size();
    }

    public Object getItem(int position) {
        return this.dates.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell is built on every call; convertView is not used.
        LinearLayout layout = new LinearLayout(activity);
        layout.setId(5000 + position);
		LinearLayout dayLinerLayout = new LinearLayout(activity);
		dayLinerLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 居中，格子颜色
        layout.setGravity(Gravity.CENTER);//格子中的字体居中
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(resources.getColor(R.color.white));//其他月份背景颜色

		// 获取日期
		Date date = (Date) getItem(position);
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(date);

		// 获取月份
		int month = dateCal.get(Calendar.MONTH);
		int dayOfWeek = dateCal.get(Calendar.DAY_OF_WEEK);

		// 当月背景颜色
		layout.setBackgroundColor(resources.getColor(R.color.white));
		// Later setBackgroundColor calls override earlier ones: selection beats today, and today
		// beats the weekend colours.
		if (dayOfWeek == Calendar.SATURDAY) {// 周六
			layout.setBackgroundColor(resources.getColor(R.color.text_6));
		} else if (dayOfWeek == Calendar.SUNDAY) {// 周日
			layout.setBackgroundColor(resources.getColor(R.color.text_7));
		}

		// 事件
		TextView todayTextView = new TextView(activity);
		todayTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		todayTextView.setTextSize(9);

		// 今天
		if (isSameDay(todayCalendar.getTime(), date)) {
			layout.setBackgroundColor(resources.getColor(R.color.event_center));//控制格子中的TODAY
			// Only today's cell gets label text; every other cell still receives this TextView,
			// empty.
			todayTextView.setText("TODAY!");
		}

		// 选中
		if (isSameDay(selectedCalendar.getTime(), date)) {
			layout.setBackgroundColor(resources.getColor(R.color.selection));
		} else if (isSameDay(todayCalendar.getTime(), date)) {
			layout.setBackgroundColor(resources.getColor(R.color.calendar_zhe_day));//未选中时今天格子颜色
		}


		// 日期
		TextView dayTextView = new TextView(activity);
		dayTextView.setGravity(Gravity.CENTER_HORIZONTAL);

		// 事件当天和其他天颜色。修改TODAY字体颜色
		if (month == currentMonth) {
			todayTextView.setTextColor(resources.getColor(R.color.ToDayText));
			dayTextView.setTextColor(resources.getColor(R.color.Text));//控制日期字体颜色
		} else {
			dayTextView.setTextColor(resources.getColor(R.color.noMonth));
			todayTextView.setTextColor(resources.getColor(R.color.noMonth));
		}

		// 日期几号（具体到每一个格子）
		dayTextView.setText(String.valueOf(date.getDate()));
		dayTextView.setId(500 + position);
		// onSingleTapUp finds the cell by its 5000 + position id and reads the tapped date from
		// this tag.
		layout.setTag(date);

		layout.addView(dayTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(todayTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return layout;

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
