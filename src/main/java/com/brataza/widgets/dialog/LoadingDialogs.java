/*
 * Builds, but does not show, a loading dialog: it inflates the loading layout, writes the message
 * into its tip text and puts the dialog_view layout into a dialog with the loading_dialog style,
 * which the back key can cancel.
 */
package com.brataza.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataza.app.R;

/**
 * 自定义Dialog
 * */
public class LoadingDialogs {
	
	/**
	 * 得到自定义的progressDialog
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// One full turn from 360 to 0 degrees about the view's own centre, one second per turn at
		// constant speed, repeated up to Integer.MAX_VALUE times.
		RotateAnimation hyperspaceJumpAnimation = new RotateAnimation(360, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		hyperspaceJumpAnimation.setDuration(1000);//持续时间
		hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());//设置插入器
		hyperspaceJumpAnimation.setRepeatCount(Integer.MAX_VALUE);//重复
		tipTextView.setText(msg);
		Dialog loadingDialog = new Dialog(context,
				R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}
	
}
