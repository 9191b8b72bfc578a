/*
 * Gson fills data from the answer's data array; it is null when the answer has none.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * Trade records, under data.
 */
public class BusinessListEntity extends BaseEntity{
	private List<Business> data;

	public List<Business> getData() {
		return data;
	}
}
