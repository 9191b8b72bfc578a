/*
 * Returning true marks each touch event handled, so neither the view's own touch handling nor its
 * parent's sees it.
 */
package com.brataza.user.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows all touch events.
 */
class ConsumeTouchListener implements View.OnTouchListener {
    final UserCenterFragment owner;

    ConsumeTouchListener(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
