/*
 * Drives CustomLockView with synthetic touch streams over a 300px square and checks both of its
 * modes. Status 0 records a new pattern and accepts it only when the second drawing matches the
 * first. Status 1 compares each drawing with the pattern given to setmIndexs. The listener
 * installed in setUp counts failures and keeps the last accepted pattern, and each test reads
 * those fields after drawing.
 */
package com.brataza.widgets.lock.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A 300px lock view (dots at 50, 150, 250) driven by touch: new patterns must be drawn twice
 * alike, verification compares with the stored pattern, and each mismatch costs one try.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomLockViewTest {
    private CustomLockView lockView;
    private int[] entered;
    private int failures;
    private int errorsSeenByListener;

    @Before
    public void setUp() {
        lockView = new CustomLockView(RuntimeEnvironment.getApplication());
        // The view is measured and laid out at 300px before any touch, because draw aims at dot
        // centres computed for that size.
        lockView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        lockView.layout(0, 0, 300, 300);
        lockView.setTv(new TextView(RuntimeEnvironment.getApplication()));
        // Four tries: the first test's single mismatch leaves 3, and the second test's two misses
        // leave 2.
        lockView.setErrorTimes(4);
        lockView.setShow(true);
        lockView.setOnCompleteListener(new PatternLockListener() {
            @Override
            public void onPatternFailed() {
                failures++;
                // Reading the count inside the callback shows whether it was lowered before
                // onPatternFailed ran.
                errorsSeenByListener = lockView.getErrorTimes();
            }

            @Override
            public void onPatternEntered(int[] password) {
                entered = password;
            }
        });
    }

    /** Drags through the dots given by number, 1 to 9 by rows. */
    private void draw(int... dots) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot n sits in column (n-1)%3 and row (n-1)/3. For example, dot 6 gives (2, 1), which
            // is x=250, y=150.
            float x = 50 + 100 * ((dots[i] - 1) % 3);
            float y = 50 + 100 * ((dots[i] - 1) / 3);
            // The first dot is the press and the others are moves. ACTION_UP on the last dot, 1ms
            // after its move, ends the pattern.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lockView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == dots.length - 1) {
                lockView.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void newPatternIsTakenWhenDrawnTwiceAlike() {
        lockView.setStatus(0);
        draw(1, 2, 3, 6);
        draw(1, 4, 7, 8);
        assertNull(entered);
        assertEquals(1, failures);
        assertEquals("the count drops before the listener is told", 3, errorsSeenByListener);

        // The mismatch reset the recording: 1236 needs two fresh drawings. Had it been compared
        // with 1478, a second failure would have left 2 tries, not 3.
        draw(1, 2, 3, 6);
        draw(1, 2, 3, 6);
        assertArrayEquals(new int[] {1, 2, 3, 6}, entered);
        assertEquals(3, lockView.getErrorTimes());
    }

    @Test
    public void verifyComparesWithTheStoredPattern() {
        lockView.setmIndexs(new int[] {1, 5, 9, 8});
        lockView.setStatus(1);
        draw(1, 5, 9, 7);
        // A three-dot drawing is still checked and costs a try, like a full-length miss.
        draw(3, 5, 7);
        assertNull(entered);
        assertEquals(2, failures);
        assertEquals(2, lockView.getErrorTimes());

        draw(1, 5, 9, 8);
        assertArrayEquals(new int[] {1, 5, 9, 8}, entered);
    }
}
