/*
 * Framework code inflates the dialog by this constant instead of importing the app's R class.
 */
package com.solvonia.res;

import com.brataza.app.R;

/**
 * The app's layouts that the framework uses, under the framework's own names.
 */
public class Layouts {
	public static final int activity_dailog_layout = R.layout.activity_dailog_layout;
}
