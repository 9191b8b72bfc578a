/*
 * Puts an XListView with both pull actions enabled inside a real activity, drags synthetic touches
 * across it and counts the onRefresh and onLoadMore calls. Each refresh or load is ended with
 * stopRefresh or stopLoadMore before the next gesture. The footer hint is read only after the main
 * looper has run what stopLoadMore queued.
 */
package com.brataza.widgets.xlistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brataza.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pull down refreshes, pull up loads more, and the footer shows the text the caller sets.
 */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private int refreshes;
    private int loads;

    /** Drags a finger over the list from one height to another (pull down: toY below fromY). */
    public static void drag(XListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten even moves between the ends: a drag from 100 to 500 steps 40px at a time.
        float step = (toY - fromY) / 10;
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + step * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling the main looper runs whatever the gesture posted to the main thread before the
        // caller reads the counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullsCallTheListenerAndTheFooterShowsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c"}));
        list.setXListViewListener(new XListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // The list is attached and the looper idled so that it is laid out before the first drag.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // A 20px pull is below the refresh distance, while the 400px pull below goes past it.
        drag(list, 100, 120);
        assertEquals("a short pull does not refresh", 0, refreshes);
        drag(list, 100, 500);
        assertEquals(1, refreshes);
        list.stopRefresh();

        // Three short rows fill less than the screen, so a 400px upward drag pulls the footer and
        // triggers one load.
        drag(list, 500, 100);
        assertEquals(1, loads);
        TextView footerText = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
        // The text is set before stopLoadMore and read only after idling, since the footer takes
        // it when loading stops.
        list.setFootText("没有更多了~");
        list.stopLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多了~", footerText.getText().toString());
    }
}
