/*
 * Fills the calendar's header row with seven weekday labels from string resources, Sunday first,
 * in white text. Saturday and Sunday get their own background colours. Each getView call builds a
 * new layout and does not reuse the recycled view.
 */
package com.brataza.widgets;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataza.app.R;

public class WeekdayAdapter extends BaseAdapter {

	/**
	 * 日历
	 */
	final BaseCalendar calendar;

	/**
	 * 星期
	 */
	int[] weekdayResIds = { R.string.Sun, R.string.Mon, R.string.Tue, R.string.Wed, R.string.Thu, R.string.Fri, R.string.Sat };

	/**
	 * Activity
	 */
	private Activity activity;

	public WeekdayAdapter(BaseCalendar baseCalendar, Activity activity) {
		super();
		calendar = baseCalendar;
		this.activity = activity;
	}

	public int getCount() {
		return weekdayResIds.length;
	}

	public Object getItem(int position) {
		// Each item is the string resource id itself, which getView casts back to Integer.
		return weekdayResIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {

		LinearLayout layout = new LinearLayout(activity);
		TextView textView = new TextView(activity);
		textView.setFocusable(false);
		textView.setBackgroundColor(Color.TRANSPARENT);

		// 布局，居中
		layout.setOrientation(LinearLayout.VERTICAL);
		textView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		// 星期
		int week_of_day = (Integer) getItem(position);

		// 文字
		textView.setTextColor(Color.WHITE);
		Resources rs = calendar.getResources();
		// The weekend test compares resource ids, so it depends on position in weekdayResIds, not
		// on the label text.
		if (week_of_day == R.string.Sat) {// 周六
			textView.setBackgroundColor(rs.getColor(R.color.title_text_6));
		} else if (week_of_day == R.string.Sun) {// 周日
			textView.setBackgroundColor(rs.getColor(R.color.title_text_7));
		}

		// 周
		textView.setText((Integer) getItem(position));
		layout.addView(textView, layoutParams);
		return layout;
	}
}
