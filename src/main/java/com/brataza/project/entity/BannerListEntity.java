package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * Home banners; data stays null until setData is called.
 */
public class BannerListEntity extends BaseEntity {
	private List<BannerEntity> data;

	public List<BannerEntity> getData() {
		return data;
	}

	public void setData(List<BannerEntity> data) {
		this.data = data;
	}
}
