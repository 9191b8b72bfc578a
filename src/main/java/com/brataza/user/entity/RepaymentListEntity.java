package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * Repayment plan of one investment; data stays null until setData is called.
 */
public class RepaymentListEntity extends BaseEntity{
	private List<Repayment> data;

	public List<Repayment> getData() {
		return data;
	}

	public void setData(List<Repayment> data) {
		this.data = data;
	}
}
