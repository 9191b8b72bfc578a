/*
 * Wraps a single Convert object in data next to the inherited BaseEntity members; it is null until
 * set.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

public class JifenConvertEntity extends BaseEntity{
	
	private Convert data;

	public Convert getData() {
		return data;
	}

	public void setData(Convert data) {
		this.data = data;
	}
	
}
