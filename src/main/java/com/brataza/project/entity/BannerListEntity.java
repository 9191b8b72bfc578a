/*
 * Gson fills data from the answer's data array; it is null when the answer has none.
 */
package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * Home banners, under data.
 */
public class BannerListEntity extends BaseEntity {
	private List<BannerEntity> data;

	public List<BannerEntity> getData() {
		return data;
	}
}
