/*
 * Shows a window of five adapter rows around currentItem. bindItems fills or rebinds the child
 * TextViews; setCurrentItem clamps the index and rebinds. onTouchEvent turns vertical drags into
 * whole-row steps through setCurrentItem, and dispatchDraw draws two lines around the middle child
 * after the rows. Until setViewAdapter is called there are no rows, and touches go to
 * LinearLayout.
 */
package com.brataza.widgets.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical picker: shows five rows of its adapter with the current item in the middle, between
 * two lines. Dragging up or down moves the current item one row per row height dragged.
 */
public class WheelView extends LinearLayout {
    /**
     * Odd, so one row sits in the middle, with VISIBLE_ITEMS / 2 = 2 rows above it and 2 below.
     */
    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelAdapter adapter;
    private int currentItem;
    /**
     * Y of the last applied step, not of the last event, so drags shorter than a row add up.
     */
    private float lastY;
    private final Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Each new adapter starts at its first item, with two empty rows above it.
        currentItem = 0;
        bindItems();
    }

    /** Moves to index, kept within the items. */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // Example: with 10 items, setCurrentItem(-3) gives 0 and setCurrentItem(12) gives 9.
        currentItem = Math.max(0, Math.min(index, adapter.getItemCount() - 1));
        bindItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Row i shows the item i - 2 places from the current one. */
    private void bindItems() {
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            // Example: currentItem 4 gives indexes 2 to 6 for rows 0 to 4; currentItem 0 puts -2
            // and -1 in the top two rows, which the adapter leaves empty.
            int index = currentItem - VISIBLE_ITEMS / 2 + i;
            if (i < getChildCount()) {
                // Existing rows are rebound in place, so after the first bind no views are added
                // or removed.
                adapter.getItem(index, getChildAt(i), this);
            } else {
                addView(adapter.getItem(index, null, this),
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Every row is taken to be as tall as the first; before layout the height is 0 and
                // no step is taken.
                int itemHeight = getChildAt(0).getHeight();
                float dy = event.getY() - lastY;
                if (itemHeight > 0 && Math.abs(dy) >= itemHeight) {
                    // Dragging down brings earlier items into the middle.
                    int steps = (int) (dy / itemHeight);
                    setCurrentItem(currentItem - steps);
                    // lastY moves by whole rows only, so with dy 95 the remaining 15 px count
                    // toward the next step; it moves even when setCurrentItem clamps.
                    lastY += steps * itemHeight;
                }
                break;
            default:
                break;
        }
        // Once an adapter and rows exist, every event is consumed, so the rest of the drag keeps
        // arriving here.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The lines need the middle child, index 2, to exist.
        if (getChildCount() > VISIBLE_ITEMS / 2) {
            View middle = getChildAt(VISIBLE_ITEMS / 2);
            // Drawn after the children, so the lines lie on top of the rows.
            canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), linePaint);
            canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), linePaint);
        }
    }
}
