/*
 * Holds a list of RengouEntity records next to the inherited BaseEntity members; the list
 * reference is kept as given.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class RengouListEntity extends BaseEntity{
	private List<RengouEntity> data;

	public List<RengouEntity> getData() {
		return data;
	}

	public void setData(List<RengouEntity> data) {
		this.data = data;
	}
}
