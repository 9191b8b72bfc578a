/*
 * Lets framework code use the icon without importing the app's R class.
 */
package com.solvonia.res;

import com.brataza.app.R;

/**
 * The app's drawables that the framework uses, under the framework's own names.
 */
public class Drawables {
	public static final int ic_launcher = R.drawable.ic_launcher;
}
