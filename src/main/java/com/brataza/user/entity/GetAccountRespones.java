/*
 * Wraps a single AcountInfo object in the data field, next to the members inherited from
 * BaseEntity; it stays null until setData is called.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

public class GetAccountRespones extends BaseEntity {
	private AcountInfo data;

	public AcountInfo getData() {
		return data;
	}

	public void setData(AcountInfo data) {
		this.data = data;
	}
}
