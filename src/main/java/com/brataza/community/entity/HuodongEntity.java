/*
 * Gson fills title and url by reflection, since there are no setters; either stays null when
 * absent.
 */
package com.brataza.community.entity;

/**
 * 平台活动: the title shown on the community page and the url it opens.
 */
public class HuodongEntity {

	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
