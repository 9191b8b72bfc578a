/*
 * Month grid used by BaseCalendar: seven columns with one-pixel gaps over the calendar background
 * colour, so the gaps show as grid lines. The constructor needs an Activity context, because init
 * casts it to read the screen width.
 */
package com.brataza.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.brataza.app.R;

public class CalendarGridView extends GridView {

    private Context context;

    public CalendarGridView(Context context) {
        super(context);
        this.context = context;
        // 初始化样式
        init();
    }

    private void init() {

        //设置布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setNumColumns(7);//设置列数
        setGravity(Gravity.CENTER_VERTICAL);
        setVerticalSpacing(1);
        setHorizontalSpacing(1);
        setBackgroundColor(getResources().getColor(R.color.calendar_background));

        // 设置内边距，不然在低分辨率机器下，周历与日历间的竖线对不齐
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();// 得到屏幕宽度
        int columnWidth = width / 7;// 得到每个单元格的宽度
        // Example: a width of 480 gives columns of 68 and a left padding of 2; only the left side
        // is padded.
        int leftRightPadding = (width - (columnWidth * 7)) / 2;// 得到左右的间隙
        setPadding(leftRightPadding, 0, 0, 0);// 设置内边距

    }

}
