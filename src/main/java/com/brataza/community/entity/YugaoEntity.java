/*
 * Gson fills both fields by reflection, since there are no setters; a missing key leaves null.
 */
package com.brataza.community.entity;

/**
 * 新标预告: the title shown on the community page and the url it opens.
 */
public class YugaoEntity {

	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
