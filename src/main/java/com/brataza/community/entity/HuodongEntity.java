package com.brataza.community.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * 平台活动: the title shown on the community page and the url it opens.
 */
public class HuodongEntity extends BaseEntity {

	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
