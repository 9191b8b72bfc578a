/*
 * On popup dismissal it hides the ImageView it was built with by setting it to GONE. PopupHelper
 * sets the same view to VISIBLE before showing a TimeSelectPopup.
 */
package com.brataza.user.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Filename:    com.brataza.user.popup.HideOnDismissListener.java
 */
final class HideOnDismissListener implements PopupWindow.OnDismissListener {
    final ImageView imageView;

    HideOnDismissListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onDismiss() {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        imageView.setVisibility(View.GONE);
    }
}
