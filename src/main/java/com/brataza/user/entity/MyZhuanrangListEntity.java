/*
 * Holds a list of MyZhuanrangEntity records next to the inherited BaseEntity members; the list
 * reference is stored directly.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class MyZhuanrangListEntity extends BaseEntity{
	
	private List<MyZhuanrangEntity> data;

	public List<MyZhuanrangEntity> getData() {
		return data;
	}

	public void setData(List<MyZhuanrangEntity> data) {
		this.data = data;
	}
}
