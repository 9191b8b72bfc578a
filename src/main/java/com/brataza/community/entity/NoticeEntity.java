package com.brataza.community.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * 平台公告: the title shown on the community page and the url it opens.
 */
public class NoticeEntity extends BaseEntity {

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
