/*
 * Shows a short, centred custom toast built from the toastview layout with an icon resource and a
 * message. getInstance returns the stored instance when one is set, otherwise a new helper.
 */
package com.brataza.widgets.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brataza.app.R;

public class ToastHelper {
    private static ToastHelper instance;
    private Toast toast;

    private ToastHelper() {
    }

    private ViewGroup createToastParent(int id) {
        return null;
    }

    public static ToastHelper getInstance() {
        return instance == null ? new ToastHelper() : instance;
    }

    public void show(Context context, int resId, String text) {
        // Inflated with the null parent returned by createToastParent, so the layout params of the
        // layout's root are not applied.
        View toastView = LayoutInflater.from(context).inflate(R.layout.toastview,
                createToastParent(R.id.toatview_layout));
        ImageView img = (ImageView) toastView.findViewById(R.id.toastview_img);
        img.setImageResource(resId);
        TextView tv = (TextView) toastView.findViewById(R.id.toastview_textview);
        tv.setText(text);
        // A new Toast is built on every call and kept in the field.
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }
}
