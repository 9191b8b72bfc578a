/*
 * Holds a list of RepayZhaiquan records next to the inherited BaseEntity members; the list is
 * stored and returned by reference.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class RepayZhaiquanListEntity extends BaseEntity{
	
	private List<RepayZhaiquan> data;

	public List<RepayZhaiquan> getData() {
		return data;
	}

	public void setData(List<RepayZhaiquan> data) {
		this.data = data;
	}

}
