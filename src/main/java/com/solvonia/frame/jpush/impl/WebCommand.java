/*
 * A web command that takes a trimmed url from its JSON data. When that url is non-empty, it starts
 * an activity for the OPENWEB action, limited to this app's own package, passing the url and the
 * title it inherits.
 */
package com.solvonia.frame.jpush.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solvonia.frame.jpush.core.Command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web命令
 *
 */
public class WebCommand extends Command {

	private String url;

	private void parseData() {
		JSONObject json = null;
		try {
			json = new JSONObject(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json == null) {
			return;
		}
		// Trimming makes a whitespace-only url count as empty, so exe then starts nothing.
		url = json.optString("url", "").trim();
	}

	@Override
	public void exe(Context context) {
		parseData();
		if (!TextUtils.isEmpty(url)) {
			String webAction = "com.solvonia.action.OPENWEB";
			Intent it = new Intent(webAction);
			it.setPackage(context.getPackageName());
			it.putExtra("Url", url);
			it.putExtra("Title", title);
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		}
	}
}
