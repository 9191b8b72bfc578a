package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * Trade records; data stays null until setData is called.
 */
public class BusinessListEntity extends BaseEntity{
	private List<Business> data;

	public List<Business> getData() {
		return data;
	}

	public void setData(List<Business> data) {
		this.data = data;
	}
}
