/*
 * Builds a month calendar screen entirely in code: a title button showing year-month, a weekday
 * header grid, and a ViewFlipper holding three month grids (current, next, previous). Every month
 * grid forwards its touches to one GestureDetector. A horizontal fling starts a slide animation
 * and shifts the shared displayCalendar by one month, and when the animation ends
 * CalendarAnimationListener calls refreshCalendar, which rebuilds all three grids around the new
 * month. displayCalendar, selectedCalendar and the currentMonth/currentYear pair are read and
 * written by the listener classes in this package. createContentView must run before
 * alignToWeekStart, because both it and refreshCalendar write to titleButton.
 */
package com.brataza.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.brataza.app.R;

import java.util.Calendar;

/**
 * 日历
 */
public class BaseCalendar extends Activity implements View.OnTouchListener {

    /**
     * Given id 55 in createContentView so the separator strip can be placed below it.
     */
    ViewFlipper flipper;
    // 手势操作
    GestureDetector gestureDetector = null;

    // 动画
    Animation slideLeftIn;
    /**
     * Loaded in onCreate; the left pair is used when moving to the next month, the right pair when
     * moving to the previous month.
     */
    Animation slideLeftOut;
    Animation slideRightIn;
    Animation slideRightOut;
    /**
     * Shared by all four slide animations, so refreshCalendar runs once for each animation that
     * ends, once for the incoming and once for the outgoing view of a flip.
     */
    Animation.AnimationListener animationListener = new CalendarAnimationListener(
            this);

    // 视图
    private Context context = this;// 上下文
    private GridView weekGrid;// 周网格
    private GridView prevGrid;
    /**
     * Replaced on every refreshCalendar; CalendarGestureListener maps taps through it, so it must
     * stay the grid that is backed by currentAdapter.
     */
    GridView currentGrid;
    private GridView nextGrid;
    private RelativeLayout rootLayout;

    // 适配器
    DayAdapter currentAdapter;
    /**
     * All three adapters are recreated by refreshCalendar and are all given the shared
     * selectedCalendar when a cell is tapped.
     */
    DayAdapter prevAdapter;
    DayAdapter nextAdapter;

    // 标志
    boolean animating = false;

    // 日期
    private Calendar displayCalendar = Calendar.getInstance();// 展示日期，默认今天
    /**
     * Shared with CalendarGestureListener, which sets it from a tapped cell; initDisplayCalendar
     * copies its time unless that time is exactly 0.
     */
    Calendar selectedCalendar = Calendar.getInstance();// 选中日期，默认今天
    /**
     * Set to the current time in initDisplayCalendar, so resetToToday uses the moment the content
     * view was built.
     */
    private Calendar todayCalendar = Calendar.getInstance();// 今天
    private Button titleButton = null;// 头部

    /**
     * Zero-based month and year of the month in view; alignToWeekStart sets them, and
     * showNextMonth/showPreviousMonth step them and rebuild displayCalendar from them.
     */
    private int currentMonth = 0;// 当前月
    private int currentYear = 0;// 当前年
    /**
     * Passed to setFirstDayOfWeek on the calendars; alignToWeekStart computes its own Monday-based
     * offset and does not read it.
     */
    private int firstDayOfWeek = Calendar.MONDAY;

    // 返回键关闭
    DialogInterface.OnKeyListener backKeyListener = new BackKeyListener(this);

    /**
     * 创建内容视图
     *
     * @return 内容视图
     */
    private View createContentView() {

        // 初始化翻页视图
        flipper = new ViewFlipper(this);
        // Id 55 is what the separator's BELOW rule looks up among rootLayout's children.
        flipper.setId(55);

        // 主要布局
        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setId(88);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // 顶部标题行
        LinearLayout titleLayout = createRowLayout(LinearLayout.HORIZONTAL);

        // 添加标题
        addTitleButton(titleLayout);

        // 设置标题栏布局
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topMargin = 5;
        // Id 77 is the anchor that the weekday grid is placed below.
        titleLayout.setId(77);
        rootLayout.addView(titleLayout, titleLayoutParams);

        // 初始化显示日期
        displayCalendar = initDisplayCalendar();

        // 初始化周网格
        initWeekGrid();

        // 添加周网格
        RelativeLayout.LayoutParams weekGridParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // initWeekGrid gives the weekday grid id 66, which the flipper is placed below further
        // down.
        weekGridParams.addRule(RelativeLayout.BELOW, 77);
        rootLayout.addView(weekGrid, weekGridParams);

        // 刷新日历
        refreshCalendar();

        // 添加日历
        RelativeLayout.LayoutParams flipperParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // refreshCalendar above has already filled the flipper and written the title, so
        // addTitleButton had to run before it.
        flipperParams.addRule(RelativeLayout.BELOW, 66);
        rootLayout.addView(flipper, flipperParams);

        // One-pixel strip in the calendar background colour, drawn directly under the flipper.
        LinearLayout separatorLayout = new LinearLayout(this);
        RelativeLayout.LayoutParams separatorLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
        separatorLayoutParams.addRule(RelativeLayout.BELOW, 55);
        separatorLayout.setBackgroundColor(getResources().getColor(R.color.calendar_background));
        rootLayout.addView(separatorLayout, separatorLayoutParams);

        return rootLayout;
    }

    /**
     * 创建行布局
     *
     * @param orientation 方向（垂直水平）
     * @return 行布局
     */
    private LinearLayout createRowLayout(int orientation) {
        // For the title row this gravity is replaced by addTitleButton, which switches it to
        // centred.
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = 10;
        layout.setLayoutParams(params);
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.LEFT);//控制年月居左显示
        return layout;
    }

    /**
     * 添加标题按钮
     *
     * @param layout 标题
     */
    private void addTitleButton(LinearLayout layout) {
        // Kept in a field because refreshCalendar and alignToWeekStart rewrite its year-month
        // text.
        titleButton = new Button(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        titleButton.setLayoutParams(params);
        titleButton.setTextSize(25.0f);
        // Resource 0 removes the button background, so only the text shows.
        titleButton.setBackgroundResource(0);
        // Tapping the title resets the selected and displayed dates to today.
        titleButton.setOnClickListener(new TodayClickListener(this));
        layout.setGravity(Gravity.CENTER_HORIZONTAL); // 控制年月水平居中
        layout.addView(titleButton);
    }

    /**
     * 初始化周网格
     */
    private void initWeekGrid() {

        // 创建周网格
        weekGrid = createDayGrid();

        // 设置布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        weekGrid.setLayoutParams(params);
        weekGrid.setVerticalSpacing(0);
        weekGrid.setHorizontalSpacing(0);

        // 设置适配器
        WeekdayAdapter weekDayAdapter = new WeekdayAdapter(this, this);
        // WeekdayAdapter supplies seven fixed labels, Sunday first.
        weekGrid.setAdapter(weekDayAdapter);
        // Id 66 is the anchor that the flipper is placed below in createContentView.
        weekGrid.setId(66);
    }

    /**
     * 刷新日历
     */
    final void refreshCalendar() {

        // Three separate copies are made because shifting one by a month, and DayAdapter's own
        // rewinding of the Calendar it receives, must not move displayCalendar itself.
        Calendar cCurrentCalendar = Calendar.getInstance();
        Calendar cPreviousCalendar = Calendar.getInstance();
        Calendar cNextCalendar = Calendar.getInstance();

        cPreviousCalendar.setTime(displayCalendar.getTime());
        cCurrentCalendar.setTime(displayCalendar.getTime());
        cNextCalendar.setTime(displayCalendar.getTime());

        // 上一月
        prevGrid = new CalendarGridView(context);
        // Calendar.add rolls the year, so month index 0 becomes index 11 of the year before.
        cPreviousCalendar.add(Calendar.MONTH, -1);
        prevAdapter = new DayAdapter(this, cPreviousCalendar);
        prevGrid.setAdapter(prevAdapter);
        prevGrid.setId(55);

        // 本月
        currentGrid = new CalendarGridView(context);
        currentAdapter = new DayAdapter(this, cCurrentCalendar);
        currentGrid.setAdapter(currentAdapter);
        currentGrid.setId(55);

        // 下一月
        nextGrid = new CalendarGridView(context);
        cNextCalendar.add(Calendar.MONTH, 1);
        nextAdapter = new DayAdapter(this, cNextCalendar);
        nextGrid.setAdapter(nextAdapter);
        nextGrid.setId(55);

        // All three grids forward touches to onTouch, so flings and taps work whichever grid is
        // showing.
        currentGrid.setOnTouchListener(this);
        prevGrid.setOnTouchListener(this);
        nextGrid.setOnTouchListener(this);
        // The old grids are dropped so the flipper holds exactly three children in the order
        // current, next, previous; showNext moves from the first child to next, and showPrevious
        // wraps from the first child to the last, previous.
        if (flipper.getChildCount() != 0) {
            flipper.removeAllViews();
        }
        flipper.addView(currentGrid);
        flipper.addView(nextGrid);
        flipper.addView(prevGrid);

        // 标题年月
        String s = displayCalendar.get(Calendar.YEAR) + "-" + TwoDigitFormatter.formatTwoDigits(displayCalendar.get(Calendar.MONTH) + 1);
        // Calendar.MONTH is zero-based, hence the +1; month index 2 is shown as "03".
        titleButton.setText(s);
    }

    /**
     * 创建天格子
     */
    private GridView createDayGrid() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        GridView grid = new GridView(this);
        grid.setLayoutParams(params);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER_VERTICAL);
        grid.setVerticalSpacing(1);
        grid.setHorizontalSpacing(1);
        grid.setBackgroundColor(getResources().getColor(R.color.calendar_background));

        // 设置内边距，不然在低分辨率机器下，周历与日历间的竖线对不齐
        Display display = this.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();// 得到屏幕宽度
        int columnWidth = width / 7;// 得到每个单元格的宽度
        // Example: a width of 480 gives columns of 68 and 4 pixels left over, so the left padding
        // is 2; only the left side is padded.
        int leftRightPadding = (width - (columnWidth * 7)) / 2;// 得到左右的间隙
        grid.setPadding(leftRightPadding, 0, 0, 0);// 设置内边距
        return grid;
    }

    /**
     * 显示上一个月
     */
    final void showPreviousMonth() {

        // 当前月--
        currentMonth--;
        // Wraps below January: month 0 becomes 11 and the year drops by one.
        if (currentMonth == -1) {
            currentMonth = 11;
            currentYear = currentYear - 1;
        }

        // 展示日期，减一个月
        displayCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 is set first so that a day such as 31 cannot spill into the following month when
        // the month changes. Only displayCalendar changes here; the grids and the title follow
        // when the slide animation ends.
        displayCalendar.set(Calendar.MONTH, currentMonth);
        displayCalendar.set(Calendar.YEAR, currentYear);
    }

    /**
     * 回到今天
     */
    final void resetToToday() {
        // Copies today into both calendars without calling refreshCalendar, so the grids do not
        // change until the next rebuild.
        selectedCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
        selectedCalendar.setFirstDayOfWeek(firstDayOfWeek);
        displayCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
        displayCalendar.setFirstDayOfWeek(firstDayOfWeek);
    }

    /**
     * 显示下一个月
     */
    final void showNextMonth() {

        // 当前月++
        currentMonth++;
        // Wraps past December: month 12 becomes 0 and the year goes up by one.
        if (currentMonth == 12) {
            currentMonth = 0;
            currentYear = currentYear + 1;
        }

        // 展示日期，加一个月
        displayCalendar.set(Calendar.DAY_OF_MONTH, 1);
        displayCalendar.set(Calendar.MONTH, currentMonth);
        displayCalendar.set(Calendar.YEAR, currentYear);
    }

    /**
     * 对其到周的第一天
     */
    private void alignToWeekStart() {

        // 设置展示日期
        displayCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // 当前年月
        currentMonth = displayCalendar.get(Calendar.MONTH);
        // Captured before the shift below, so currentMonth and currentYear name the month on
        // display even when the shift lands in the previous month.
        currentYear = displayCalendar.get(Calendar.YEAR);

        // 设置本月标题
        String s = displayCalendar.get(Calendar.YEAR) + "-" + TwoDigitFormatter.formatTwoDigits(displayCalendar.get(Calendar.MONTH) + 1);
        titleButton.setText(s);

        // 当前日期相对于周一的便移量
        int iDayOffset = displayCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2 makes Monday 0 and
        // Saturday 5, and Sunday's -1 becomes 6. Example: a 1st that falls on a Thursday (5) gives
        // 3, which moves the date back to the Monday before.
        if (iDayOffset < 0) {
            iDayOffset = 6;
        }

        // 移到当前周的第一天
        displayCalendar.add(Calendar.DAY_OF_MONTH, -iDayOffset);
    }

    /**
     * 初始化展示日期
     *
     * @return 展示日期
     */
    private Calendar initDisplayCalendar() {

        // 初始化今天
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        todayCalendar.setFirstDayOfWeek(firstDayOfWeek);

        // 没有初始化过，默认今天
        if (selectedCalendar.getTimeInMillis() == 0) {

            // 展示日期 = 今天
            displayCalendar.setTimeInMillis(System.currentTimeMillis());
            // Calendar.getInstance starts selectedCalendar at the current time, so this branch is
            // reached only if it was set to time 0.
            displayCalendar.setFirstDayOfWeek(firstDayOfWeek);
        } else {

            // 展示日期 = 选择日期
            displayCalendar.setTimeInMillis(selectedCalendar.getTimeInMillis());
            displayCalendar.setFirstDayOfWeek(firstDayOfWeek);
        }

        // Returns the same object it changed, so the assignment in createContentView leaves the
        // field pointing where it already did.
        return displayCalendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置内容视图
        setContentView(createContentView());

        // 初始化日期，对齐周
        alignToWeekStart();

        // 初始化动画
        slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        // alignToWeekStart ran just above, after createContentView created the titleButton it
        // writes to; the first grids had already been built from the unaligned date.
        slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

        // The end of each animation triggers refreshCalendar through this listener.
        slideLeftIn.setAnimationListener(animationListener);
        slideLeftOut.setAnimationListener(animationListener);
        slideRightIn.setAnimationListener(animationListener);
        slideRightOut.setAnimationListener(animationListener);

        // Created last in onCreate; onTouch depends on it being set.
        gestureDetector = new GestureDetector(this, new CalendarGestureListener(this));

    }

    /**
     * 监听手势
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result is whatever the detector consumed: onSingleTapUp always returns false, and
        // onFling returns true only when the month changed.
        return gestureDetector.onTouchEvent(event);
    }

}
