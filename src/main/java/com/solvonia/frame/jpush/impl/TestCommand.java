/*
 * A test command that parses its JSON data into a TestBean on every exe call and shows the name
 * and age in a short toast.
 */
package com.solvonia.frame.jpush.impl;

import android.content.Context;
import android.widget.Toast;

import com.solvonia.frame.jpush.core.Command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器测试命令
 *
 */
public class TestCommand extends Command {

	private TestBean bean;

	public TestCommand() {
		bean = new TestBean(this);
	}

	/**
	 * Malformed JSON is only printed and leaves the bean's previous values. Missing keys fall back
	 * to an empty name and age 0, so data {"name":"a"} shows "name is a,age is 0".
	 */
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
		bean.name = json.optString("name", "");
		bean.age = json.optInt("age", 0);

	}

	@Override
	public void exe(Context c) {
		if (bean != null) {
			parseData();
			Toast.makeText(c,
					String.format("name is %s,age is %d", bean.name, bean.age),
					Toast.LENGTH_SHORT).show();
		}
	}
}
