package com.brataza.user.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.widgets.WheelView.AbstractWheelAdapter;

import java.util.List;

/**
 * Renders each item with a suffix chosen from the owning popup's mode. The mode is read on every
 * render, not copied once.
 */
class RangeWheelAdapter extends AbstractWheelAdapter {

	// Popup whose mode decides the item suffix
	final TimeSelectPopup popup;

	// Values
	private List<String> items;

	/**
	 * Constructor
	 *
	 * @param popup   the owning popup
	 * @param context the current context
	 * @param items   the items
	 */
	public RangeWheelAdapter(TimeSelectPopup popup, Context context, List items) {
		super(context);
		this.popup = popup;

		// The list is kept by reference and is not copied.
		this.items = items;
		setTextSize(14);
		setTextColor(context.getResources().getColor(R.color.black));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		String content = "";
		// Mode 1 appends "月" and mode 2 appends "%". Any other mode renders every item as empty
		// text.
		if (popup.mode == 1) {

			content = items.get(index) + "月";
		} else if (popup.mode == 2) {
			content = items.get(index) + "%";
		}
		return content;
	}

	@Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		view.setTypeface(Typeface.SANS_SERIF);
	}
}
