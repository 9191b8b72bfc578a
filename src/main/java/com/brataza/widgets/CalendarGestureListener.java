/*
 * Turns gestures on the calendar grids into month changes and date selection. A horizontal fling
 * sets the slide animations, flips the ViewFlipper and shifts the display month; the grids are
 * rebuilt later by the animation listener. A single tap maps the touch point to a cell of
 * currentGrid and copies that cell's date into the shared selectedCalendar and all three adapters.
 */
package com.brataza.widgets;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.Date;

class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BaseCalendar calendar;

    CalendarGestureListener(BaseCalendar baseCalendar) {
        calendar = baseCalendar;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean flag = false;
        // Limits in pixels: a fling counts only if vertical drift is at most 250, horizontal
        // travel exceeds 120, and horizontal speed exceeds 200 per second.
        float maxOffsetY = 250F;
        float minDistanceX = 120F;
        float minVelocityX = 200F;
        try {
            // 过滤掉上下滑动效果
            if (Math.abs(e1.getY() - e2.getY()) > maxOffsetY)
                return false;
            // 左滑
            if ((e1.getX() - e2.getX() > minDistanceX) && Math.abs(velocityX) > minVelocityX) {
                // Finger moved right to left, so the next-month grid slides in.
                Animation inAnimation = calendar.slideLeftIn;
                Animation outAnimation = calendar.slideLeftOut;
                calendar.flipper.setInAnimation(inAnimation);
                calendar.flipper.setOutAnimation(outAnimation);
                calendar.flipper.showNext();
                calendar.showNextMonth();
                flag = true;
            } else if ((e2.getX() - e1.getX() > minDistanceX) && Math.abs(velocityX) > minVelocityX) {// 右滑
                // Finger moved left to right; showPrevious wraps from the first child to the
                // previous-month grid.
                Animation inAnimation = calendar.slideRightIn;
                Animation outAnimation = calendar.slideRightOut;
                calendar.flipper.setInAnimation(inAnimation);
                calendar.flipper.setOutAnimation(outAnimation);
                calendar.flipper.showPrevious();
                calendar.showPreviousMonth();
                flag = true;
            }
        } catch (Exception ex) {
        }
        return flag;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        // pointToPosition gives -1 outside every cell, and the lookup for id 4999 then finds
        // nothing, so no date is selected.
        int position = calendar.currentGrid.pointToPosition((int) e.getX(), (int) e.getY());// 位置转换
        // Cells carry id 5000 + position and their Date as tag, both set in DayAdapter.getView.
        LinearLayout linearLayout = (LinearLayout) (calendar.currentGrid.findViewById(position + 5000)); // 获取layout
        if (linearLayout != null && linearLayout.getTag() != null) {
            Date date = (Date) linearLayout.getTag(); // 获取时间
            // The same Calendar object goes to all three adapters, so each one highlights the
            // tapped date if it falls in its grid.
            calendar.selectedCalendar.setTime(date);
            calendar.currentAdapter.setSelectedDate(calendar.selectedCalendar);
            calendar.currentAdapter.notifyDataSetChanged();
            calendar.prevAdapter.setSelectedDate(calendar.selectedCalendar);
            calendar.prevAdapter.notifyDataSetChanged();
            calendar.nextAdapter.setSelectedDate(calendar.selectedCalendar);
            calendar.nextAdapter.notifyDataSetChanged();
        }

        Log.i("TEST", "onSingleTapUp -  pos=" + position);
        return false;
    }
}
