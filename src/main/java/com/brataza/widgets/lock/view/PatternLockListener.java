package com.brataza.widgets.lock.view;

/**
 * Result of a drawing on CustomLockView.
 */
public interface PatternLockListener {

    /** The drawing did not match; the view has already taken one from its error count. */
    void onPatternFailed();

    /** The drawing matched: the dots in the order drawn, numbered 1 to 9 by rows. */
    void onPatternEntered(int[] password);
}
