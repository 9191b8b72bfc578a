/*
 * Each constant copies one app resource id, so framework code that builds the update dialog finds
 * its views without depending on the app's R class.
 */
package com.solvonia.res;

import com.brataza.app.R;

/**
 * The view ids of the update dialog's layout, under the framework's own names.
 */
public class Ids {
	public static final int activity_dailog_title = R.id.activity_dailog_title;
	public static final int activity_dailog_msg = R.id.activity_dailog_msg;
	public static final int activity_dailog_cancel = R.id.activity_dailog_cancel;
	public static final int activity_dailog_download = R.id.activity_dailog_download;
}
