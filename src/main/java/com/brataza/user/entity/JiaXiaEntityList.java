/*
 * Holds a list of JiaXia records next to the inherited BaseEntity members; the list reference is
 * kept as given.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class JiaXiaEntityList extends BaseEntity{

	private List<JiaXia> data;
	
	public List<JiaXia> getData() {
		return data;
	}
	public void setData(List<JiaXia> data) {
		this.data = data;
	}
	
}
