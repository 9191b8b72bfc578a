/*
 * Enlarges a view's touchable area by installing a TouchDelegate on its parent.
 * UiUtil.expandTouchArea posts it to the parent's message queue, so run executes later on the UI
 * thread rather than during that call.
 */
package com.solvonia.frame.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
    final View targetView;
    final int expandTop;
    final int expandBottom;
    final int expandLeft;
    final int expandRight;

    TouchAreaExpander(View view, int expandTop, int expandBottom, int expandLeft, int expandRight) {
        this.targetView = view;
        this.expandTop = expandTop;
        this.expandBottom = expandBottom;
        this.expandLeft = expandLeft;
        this.expandRight = expandRight;
    }

    @Override
    public void run() {
        final Rect bounds = new Rect();
        targetView.setEnabled(true);
        // The hit rect is in the parent's coordinates, which is what the parent's TouchDelegate
        // expects. Example: (10,10,50,50) grown by 20 on every side becomes (-10,-10,70,70).
        targetView.getHitRect(bounds);
        bounds.top -= expandTop;
        bounds.bottom += expandBottom;
        bounds.left -= expandLeft;
        bounds.right += expandRight;

        final TouchDelegate touchDelegate = new TouchDelegate(bounds, targetView);
        // A view holds a single TouchDelegate, so this replaces any earlier one on the same
        // parent, including one set for a sibling.
        if (View.class.isInstance(targetView.getParent()))
            ((View) targetView.getParent()).setTouchDelegate(touchDelegate);
    }
}
