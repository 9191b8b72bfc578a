/*
 * Stand-in for the LianLian pay SDK's helper class (no registry serves it): BaseHelper, with the
 * members the app calls.
 */
package com.yintong.pay.utils;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * JSON parsing and the sign source of a pay order.
 */
public class BaseHelper {

	/** The text as a JSONObject, or null when it is not a JSON object. */
	public static JSONObject string2JSON(String str) {
		try {
			return new JSONObject(str);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The sign source: the pairs sorted by name and joined as "k1=v1&k2=v2". The list is not changed.
	 */
	public static String sortParam(List<NameValuePair> params) {
		List<NameValuePair> sorted = new ArrayList<NameValuePair>(params);
		Collections.sort(sorted, new Comparator<NameValuePair>() {
			@Override
			public int compare(NameValuePair a, NameValuePair b) {
				return a.getName().compareTo(b.getName());
			}
		});
		StringBuilder source = new StringBuilder();
		for (NameValuePair pair : sorted) {
			if (source.length() > 0) {
				source.append('&');
			}
			source.append(pair.getName()).append('=').append(pair.getValue());
		}
		return source.toString();
	}
}
