package com.brataza.user.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Filename:    com.brataza.user.popup.PopupHelper.java
 */
public class PopupHelper {



    /**
     * selectedBorrow and selectedRate are passed through unchanged. imageView is made visible while
     * the popup is open and hidden again when it is dismissed.
     */
    public static void showTimeSelectPopup(Context context, List<String> items, int selectedBorrow,
                                           int selectedRate, int mode, SelectListener listener,ImageView imageView,View parent) {
        imageView.setVisibility(View.VISIBLE);
        TimeSelectPopup popup = new TimeSelectPopup (context, items, selectedBorrow, selectedRate, mode, listener);
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // These settings are applied after showing. setFocusable(false) replaces the true set in
        // the constructor.
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
        // Every dismissal, including from the popup's own buttons, goes through this listener.
        popup.setOnDismissListener(new HideOnDismissListener (imageView));
    }

}
