/*
 * Builds a PopupWindow from a layout resource and configures it once, in the constructor: size,
 * focus, outside touches, a transparent background and an animation style.
 */
package com.brataza.project.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.brataza.app.R;

public class AnimatedPopupWindow extends PopupWindow {

    private View contentView;
    private Context context;

    /**
     * context must be an Activity, because setupWindow casts it. Inflating with a null root means
     * the layout root's own layout parameters are not applied.
     */
    public AnimatedPopupWindow(Context context, int layoutId) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setupWindow();
    }

    private void setupWindow() {
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        // Display size in pixels; the width set below is a third of it plus 50, so a display 1080
        // pixels wide gives 410.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(width / 3 + 50);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
    }
}
