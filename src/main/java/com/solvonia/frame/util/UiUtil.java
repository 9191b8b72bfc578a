/*
 * Holds a helper that widens a view's tap area through TouchAreaExpander.
 */
package com.solvonia.frame.util;

import android.view.View;

public abstract class UiUtil {
    public static int expandTop = 0;
    public static int expandBottom = 0;

    public static boolean debugFlag = false;

    public static String TAG = "UiUtil";

    public static boolean enabled = true;

    /**
     * view must already have a parent that is a View. The parameters, not the static fields of the
     * same names, are what reach the expander.
     */
    public static void expandTouchArea(final View view, final int expandTop, final int expandBottom,
                                       final int expandLeft, final int expandRight) {
        View parent = (View) view.getParent();
        parent.post(new TouchAreaExpander(view, expandTop, expandBottom, expandLeft, expandRight));
    }
}
