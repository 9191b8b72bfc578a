/*
 * Wraps a single ZhuanrangInfo object in data next to the inherited BaseEntity members; it is null
 * until set.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * 债权转让详情
 */
public class ZhuanrangDetailEntity extends BaseEntity{
	private ZhuanrangInfo data;

	public ZhuanrangInfo getData() {
		return data;
	}

	public void setData(ZhuanrangInfo data) {
		this.data = data;
	}
}
