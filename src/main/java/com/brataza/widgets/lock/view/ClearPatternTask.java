/*
 * Runnable that CustomLockView posts with a delay and removes on the next touch; running it calls
 * clearPattern.
 */
package com.brataza.widgets.lock.view;

/**
 * Clears the finished drawing from the lock view a moment after the finger is lifted.
 */
class ClearPatternTask implements Runnable {
    final CustomLockView lockView;

    ClearPatternTask(CustomLockView lockView) {
        this.lockView = lockView;
    }

    @Override
    public void run() {
        lockView.clearPattern();
    }
}
