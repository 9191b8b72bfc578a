/*
 * Holds a list of NewRedEntity records next to the inherited BaseEntity members; the list is
 * stored and returned by reference.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class RedPackageEntity extends BaseEntity{
	private List<NewRedEntity> data;
	public List<NewRedEntity> getData() {
		return data;
	}
	public void setData(List<NewRedEntity> data) {
		this.data = data;
	}
	
}
