/*
 * An update command that reads url, title and msg from its JSON data. When url and msg are both
 * non-empty, it opens the DownLoadDailog activity with them as extras; otherwise it only logs the
 * three values.
 */
package com.solvonia.frame.jpush.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solvonia.frame.jpush.core.Command;
import com.solvonia.frame.jpush.update.DownLoadDailog;
import com.solvonia.frame.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新命令
 *<br/>
 * data以JSON形式表示编写 <br/>
 * 更新地址(url)和更新说明(msg)必须字段不可为空，title为可选字段
 *
 */
public class UpdateCommand extends Command {
	private String url;
	private String title;
	private String msg;

	/**
	 * Empty data or invalid JSON returns before any assignment, so the fields keep whatever an
	 * earlier call left in them.
	 */
	private void parse() {
		if (!TextUtils.isEmpty(data)) {
			JSONObject json = null;
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (json == null) {
				return;
			}
			url = json.optString("url", "");
			title = json.optString("title", "");
			msg = json.optString("msg", "");
		}
	}

	@Override
	public void exe(Context c) {
		parse();
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(msg)) {
			Intent it = new Intent(c, DownLoadDailog.class);
			// NEW_TASK is required because the context passed in need not be an Activity.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.putExtra("NOTIFICATION_URI", url);
			it.putExtra("NOTIFICATION_TITLE", title);
			it.putExtra("NOTIFICATION_MESSAGE", msg);
			c.startActivity(it);
		} else {
			LogUtil.error("JPUSH", String.format("url=%s,title=%s,msg=%s", url,
					title, msg));
		}
	}
}
