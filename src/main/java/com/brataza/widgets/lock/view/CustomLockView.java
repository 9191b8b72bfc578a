/*
 * Draws a 3x3 grid of dots and records which dots the finger crosses into path. onTouchEvent adds
 * dots through hit and addHit; on lift, finishPattern copies path, schedules clearTask and judges
 * the drawing by status; onDraw renders from path, failed and the finger position. Drawing, failed
 * and firstPattern carry state between these steps. A listener must be set before the first
 * drawing is finished, and setmIndexs before verifying.
 */
package com.brataza.widgets.lock.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3 gesture lock. Dots are numbered 1 to 9 by rows; a drawing is the dots in the order touched.
 * Status 0 makes a new pattern: the first drawing (at least 4 dots) is kept and the second must
 * repeat it. Status 1 checks a drawing against setmIndexs. A match calls onPatternEntered; a
 * mismatch takes one from the error count and then calls onPatternFailed, which words the
 * failure. The view's own hints go to the text view given by setTv.
 */
public class CustomLockView extends View {
    /**
     * Enforced only for the first drawing of a new pattern; verification accepts any length.
     */
    private static final int MIN_POINTS = 4;
    /**
     * Milliseconds between lifting the finger and clearing the drawing.
     */
    private static final long CLEAR_DELAY = 1000;

    /**
     * Opaque ARGB colours: rings outside the drawing, the normal drawing, and a failed drawing.
     */
    private static final int COLOR_DOT = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3399FF;
    private static final int COLOR_ERROR = 0xFFFF3333;

    /**
     * Centres of dots 1 to 9 at indexes 0 to 8, computed in onSizeChanged.
     */
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Dots of the current drawing, 1 to 9. */
    private final List<Integer> path = new ArrayList<Integer>();
    /**
     * Last touch point; onDraw draws a line from the last dot to it while drawing.
     */
    private float fingerX;
    private float fingerY;
    /**
     * True from ACTION_DOWN until lift or any other action, so moves after that add no dots.
     */
    private boolean drawing;
    /** The last drawing failed: it stays on screen in the error colour until cleared. */
    private boolean failed;
    /**
     * One instance, so that removeCallbacks can find the pending post.
     */
    private final Runnable clearTask = new ClearPatternTask(this);

    /**
     * Changed by the view only in fail, which subtracts one; the caller sets and reads it.
     */
    private int errorTimes;
    /**
     * Any value other than 0 verifies.
     */
    private int status;
    /**
     * False by default: until setShow(true), onDraw shows only plain rings, but dots are still
     * recorded.
     */
    private boolean show;
    private PatternLockListener listener;
    /**
     * Compared with Arrays.equals; while it is null, no drawing matches.
     */
    private int[] mIndexs;
    private TextView tv;
    /**
     * Reapplied by showHint, so a hint always uses the colours the text view had when setTv was
     * called.
     */
    private ColorStateList hintColors;
    /** First drawing of a new pattern, waiting for its repetition. */
    private int[] firstPattern;

    public CustomLockView(Context context) {
        super(context);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setErrorTimes(int errorTimes) {
        this.errorTimes = errorTimes;
    }

    public int getErrorTimes() {
        return errorTimes;
    }

    /** 0 makes a new pattern, 1 verifies against setmIndexs. */
    public void setStatus(int status) {
        this.status = status;
        // Changing mode forgets a first drawing that is still waiting for its repetition.
        firstPattern = null;
    }

    /** Whether the drawn path is shown. */
    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    public void setOnCompleteListener(PatternLockListener listener) {
        this.listener = listener;
    }

    /** The stored pattern that status 1 checks against. */
    public void setmIndexs(int[] indexs) {
        this.mIndexs = indexs;
    }

    /** Text view for the view's hints. */
    public void setTv(TextView tv) {
        this.tv = tv;
        // tv must not be null.
        this.hintColors = tv.getTextColors();
    }

    /** Drops a pending clear and the drawing. */
    public void release() {
        // Unlike clearPattern, this leaves failed as it is and does not redraw.
        removeCallbacks(clearTask);
        path.clear();
    }

    private void showHint(String text) {
        if (tv != null) {
            tv.setText(text);
            tv.setTextColor(hintColors);
        }
    }

    void clearPattern() {
        path.clear();
        failed = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w 600, h 900 give cell 200, left 0 and top 150; dot 5 is centred at (300, 450)
        // with radius 60.
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            centerX[i] = left + cell * (i % 3 + 0.5f);
            centerY[i] = top + cell * (i / 3 + 0.5f);
        }
        radius = cell * 0.3f;
    }

    /** The dot (1 to 9) under x, y that is not yet in the drawing, or 0. */
    private int hit(float x, float y) {
        // Rings span 0.6 of a cell, so they never overlap. Dots already in the path are skipped,
        // so each dot enters once and a dot between two touched dots is not added unless the
        // finger crosses it.
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX[i];
            float dy = y - centerY[i];
            if (dx * dx + dy * dy <= radius * radius && !path.contains(i + 1)) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Saved for every action, so the trailing line follows the finger.
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels the pending clear and wipes the previous drawing, including
                // a failed one.
                removeCallbacks(clearTask);
                clearPattern();
                drawing = true;
                addHit();
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addHit();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    addHit();
                    // A touch that crossed no dot ends without a hint, a clear or a count.
                    if (!path.isEmpty()) {
                        finishPattern();
                    }
                }
                break;
            // Cancel, or a second finger, ends the drawing with no result.
            default:
                drawing = false;
                clearPattern();
                break;
        }
        invalidate();
        // Claims the gesture so this view keeps getting its moves and lift.
        return true;
    }

    private void addHit() {
        int dot = hit(fingerX, fingerY);
        if (dot != 0) {
            path.add(dot);
        }
    }

    private void finishPattern() {
        // Copied so that the listener's array is unaffected when clearTask empties path.
        int[] pattern = new int[path.size()];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = path.get(i);
        }
        // Scheduled for every result, including a success or a too-short first drawing.
        postDelayed(clearTask, CLEAR_DELAY);
        if (status == 0) {
            if (firstPattern == null) {
                // A too-short first drawing is neither kept nor counted as an error.
                if (pattern.length < MIN_POINTS) {
                    showHint("至少连接" + MIN_POINTS + "个点，请重新绘制");
                } else {
                    firstPattern = pattern;
                    showHint("请再次绘制解锁密码");
                }
            } else if (Arrays.equals(firstPattern, pattern)) {
                // firstPattern stays set, so another identical drawing reports success again.
                listener.onPatternEntered(pattern);
            } else {
                // A mismatch starts the new pattern over from its first drawing.
                firstPattern = null;
                fail();
            }
        } else if (Arrays.equals(mIndexs, pattern)) {
            listener.onPatternEntered(pattern);
        } else {
            fail();
        }
    }

    /**
     * Decrements before calling the listener, so getErrorTimes inside onPatternFailed already
     * returns the new count. failed keeps the error colour until clearPattern runs.
     */
    private void fail() {
        failed = true;
        errorTimes--;
        listener.onPatternFailed();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: after a failure, selected rings and lines are drawn in COLOR_ERROR until the
        // delayed clear.
        int pathColor = failed ? COLOR_ERROR : COLOR_SELECTED;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        for (int i = 0; i < 9; i++) {
            boolean selected = show && path.contains(i + 1);
            paint.setColor(selected ? pathColor : COLOR_DOT);
            canvas.drawCircle(centerX[i], centerY[i], radius, paint);
        }
        if (!show || path.isEmpty()) {
            return;
        }
        paint.setColor(pathColor);
        paint.setStyle(Paint.Style.FILL);
        for (int dot : path) {
            // Filled dot at a third of the ring radius, e.g. 20 px for radius 60.
            canvas.drawCircle(centerX[dot - 1], centerY[dot - 1], radius / 3, paint);
        }
        // Line width scales with the grid; radius 60 gives 15 px.
        paint.setStrokeWidth(radius / 4);
        for (int i = 1; i < path.size(); i++) {
            int a = path.get(i - 1) - 1;
            int b = path.get(i) - 1;
            canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], paint);
        }
        // path is not empty here, because of the return above.
        if (drawing) {
            int last = path.get(path.size() - 1) - 1;
            canvas.drawLine(centerX[last], centerY[last], fingerX, fingerY, paint);
        }
    }
}
