package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * One repayment row within a month of Repay: date, type and amount as received.
 */
public class RepayDetail extends BaseEntity {
	private String date;
	private String type;
	private String amount;

	public String getAmount() {
		return amount;
	}
	public String getDate() {
		return date;
	}
	public String getType() {
		return type;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setType(String type) {
		this.type = type;
	}
}
