/*
 * Holds a list of InvestmentEntity records next to the inherited BaseEntity members; the list
 * reference is stored and returned directly.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class InvestmentListEntity extends BaseEntity{
	private List<InvestmentEntity> data;

	public List<InvestmentEntity> getData() {
		return data;
	}

	public void setData(List<InvestmentEntity> data) {
		this.data = data;
	}
}
