/*
 * Shows a bottom popup with two wheels over one list of values, used to pick a range of either
 * months or percentage rates. mode, set once in the constructor, chooses the title, the suffix
 * each RangeWheelAdapter adds to wheel items and the format of the text sent to the listener. Both
 * wheels start at index 10, and the items list must have at least 11 entries for the submit
 * lookups to succeed. Any button click dismisses the popup; only submit calls the listener,
 * passing the formatted range and the raw start and end values.
 */
package com.brataza.user.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brataza.app.R;
import com.brataza.widgets.WheelView.WheelView;

import java.util.List;

public class TimeSelectPopup extends PopupWindow implements View.OnClickListener {

	/**
	 * 时间，利率等获取的信息
	 */
	private List<String> items;
	/**
	 * 选择时间布局
	 */
	private View rootView;
	private WheelView startWheel;
	private WheelView endWheel;
	/**
	 * 确定按钮
	 */
	private Button submitButton;
	/**
	 * 取消按钮
	 */
	private Button cancelButton;

	private TextView titleView;

	/**
	 * 1：标明期限，2：标名利率
	 */
	int mode;

	/**
	 * 选择监听器
	 */
	private SelectListener listener;

	private ViewFlipper flipper;

	/**
	 * Both adapters share one items list and read this popup's mode, so mode 1 shows "6" as "6月",
	 * mode 2 shows "6%", and any other mode shows an empty label.
	 */
	private RangeWheelAdapter startAdapter;
	private RangeWheelAdapter endAdapter;

	/**
	 * 构造函数
	 *
	 * @param context
	 * @param items 要显示的数据项，均为String类型
	 * @param selectedBorrow
	 * @param selectedRate
	 * @param mode  类型 1：标明期限，2：标名利率
	 */
	public TimeSelectPopup (final Context context, List<String> items, int selectedBorrow,
	                        int selectedRate, int mode, SelectListener selectListener) {
		super(context);
		this.items = items;// String类型的数据项数组
		this.mode = mode;
		listener = selectListener;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 加载布局
		rootView = inflater.inflate(R.layout.time, null);
		flipper = new ViewFlipper(context);

		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The layout's year and month wheels serve as the range's start and end.
		startWheel = (WheelView) rootView.findViewById(R.id.year);
		endWheel = (WheelView) rootView.findViewById(R.id.month);
		submitButton = (Button) rootView.findViewById(R.id.submit);
		cancelButton = (Button) rootView.findViewById(R.id.cancel);

		titleView = (TextView) rootView.findViewById(R.id.time_selecttime_view);

		// 监听设置
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Any mode other than 1 or 2 leaves the title text from the layout unchanged.
		if (mode == 1) {//"1" 标明期限
			titleView.setText("请选择借款期限");
		} else if (mode == 2) {//"2" 标名利率
			titleView.setText("请选择借款利率");
		}
		startAdapter = new RangeWheelAdapter(this, context, items);
		startWheel.setViewAdapter(startAdapter);
		// Index 10 is the starting choice on both wheels; a list shorter than 11 items makes the
		// submit lookup of a wheel that was not moved throw IndexOutOfBoundsException.
		startWheel.setCurrentItem(10);
		/**
		 * 选择月份
		 */
		endAdapter = new RangeWheelAdapter(this, context, items);
		endWheel.setViewAdapter(endAdapter);
		endWheel.setCurrentItem(10);
		// 不断的动画效果启动
		flipper.addView(rootView);
		// 100 * 60 * 1000 = 6,000,000 ms, that is 100 minutes between flips; rootView is the
		// flipper's only child.
		flipper.setFlipInterval(100 * 60 * 1000);
		// 设置布局
		setContentView(flipper);

		// 界面在屏幕中的宽和高
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup receive key and touch focus, unlike PopupHelper's later
		// setFocusable(false) call.
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.update();
	}

	@Override
	public void onClick(View v) {
		// Dismisses on every click before checking the id, so cancel needs no case of its own.
		dismiss();
		switch (v.getId()) {
			case R.id.submit: {
				if (listener != null) {
					String periodName = "";
					// For items ["3","6","12"] with start at 0 and end at 2, mode 1 gives "3-12个月"
					// and mode 2 gives "3%-12%"; any other mode sends an empty string.
					switch (mode) {
						case 1:
							periodName = items.get(startWheel.getCurrentItem()) + "-"
									+ items.get(endWheel.getCurrentItem()) + "个月";
							break;
						case 2:
							periodName = items.get(startWheel.getCurrentItem()) + "%-"
									+ items.get(endWheel.getCurrentItem()) + "%";
							break;
						default:
							break;
					}
					// start and end are the raw list values with no suffix; the + "" only turns
					// them into strings and does not check that start is at most end.
					listener.onSelected(periodName, items.get(startWheel
							.getCurrentItem())
							+ "", items.get(endWheel.getCurrentItem()) + "");
				}
			}
			break;
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Flipping starts only once the popup is shown, so building the popup alone starts no
		// animation.
		super.showAtLocation(parent, gravity, x, y);
		// 开始动画播放
		flipper.startFlipping();
	}
}
