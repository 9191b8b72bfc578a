/*
 * Contract for supplying an int colour value for each tab position; implementers decide how
 * positions map to colours.
 */
package com.brataza.widgets.astuetz;

public abstract interface IndicatorColorizer {

	public abstract int getIndicatorColor(int position);

}
