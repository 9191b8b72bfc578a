/*
 * Supplies WheelView's rows. getItem turns an index into a centred, single-line TextView, using
 * the subclass's getItemCount and getItemText and the shared colour and size.
 */
package com.brataza.widgets.WheelView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text rows for a WheelView: subclasses give the item count and the text of each item, and may
 * restyle the row in configureTextView.
 */
public abstract class AbstractWheelAdapter {
    /** Text size in sp. */
    private int textSize = 24;
    /**
     * ARGB colour for every row; a setter change shows the next time rows are bound.
     */
    private int textColor = 0xFF585858;

    /**
     * Used here only to create a new TextView when no row can be reused.
     */
    protected Context context;

    protected AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
    }

    /** The row for index, reusing convertView; an index outside the items gives an empty row. */
    View getItem(int index, View convertView, ViewGroup parent) {
        // A convertView that is not a TextView is ignored, and a new row is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Example: with three items, index -1 or 3 gives an empty row, which is how WheelView pads
        // above the first and below the last item.
        view.setText(index >= 0 && index < getItemCount() ? getItemText(index) : "");
        // Applied on every bind, after the text, so a reused row always gets the current style and
        // any subclass changes.
        configureTextView(view);
        return view;
    }
}
