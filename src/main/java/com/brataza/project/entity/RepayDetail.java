/*
 * All three values stay strings exactly as sent; Gson fills them, since there are no setters.
 */
package com.brataza.project.entity;

/**
 * One repayment row within a month of Repay: date, type and amount as received.
 */
public class RepayDetail {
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
}
