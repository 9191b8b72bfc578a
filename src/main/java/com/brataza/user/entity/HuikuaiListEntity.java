/*
 * Holds a list of RengouEntity items. Unlike the other list holders here, it does not extend
 * BaseEntity, so data is its only member.
 */
package com.brataza.user.entity;

import java.util.List;

public class HuikuaiListEntity {
	private List<RengouEntity> data;

	public List<RengouEntity> getData() {
		return data;
	}

	public void setData(List<RengouEntity> data) {
		this.data = data;
	}
}
