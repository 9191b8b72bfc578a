/*
 * Checks that PaintView keeps a drawn stroke. The view gets an exact 100 by 100 size, and a
 * horizontal drag from (10, 50) to (90, 50) is sent as down, move and up. The pixel at (50, 50),
 * in the middle of that stroke, must then not be transparent in the cache bitmap. Native graphics
 * mode makes the bitmap hold real pixels.
 */
package com.brataza.recharge.view;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A finger drawn across the view leaves its stroke in the cache bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintViewTest {

	@Test
	public void aStrokeIsKeptInTheCache() {
		PaintView view = new PaintView(RuntimeEnvironment.getApplication());
		view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 100, 100);
		// All three events share down time t, with event times one millisecond apart.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 90, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 90, 50, 0));
		assertNotEquals(Color.TRANSPARENT, view.getCachebBitmap().getPixel(50, 50));
	}
}
