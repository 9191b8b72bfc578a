/*
 * Gson fills data from the answer's data array; it stays null when the answer has none.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * Repayment plan of one investment, under data.
 */
public class RepaymentListEntity extends BaseEntity{
	private List<Repayment> data;

	public List<Repayment> getData() {
		return data;
	}
}
