/*
 * Plain holder for ten string fields of one record: ids, caption, fee, price, amounts, term counts
 * and times. It has no behaviour beyond getters and setters that store and return values
 * unchanged.
 */
package com.brataza.user.entity;

public class MyZhuanrangEntity {
	private String borrowId;
	private String caption;
	/**
	 * feeDebt, price and totalAmount are separate strings. No relation between them is computed or
	 * enforced here, so any derived figure must be worked out by callers after parsing.
	 */
	private String feeDebt;
	private String price;
	/**
	 * surplusTerm and totalTerm are both strings. Comparing them, for example checking that
	 * surplusTerm is at most totalTerm, needs numeric parsing, because "10" sorts before "9" as
	 * text.
	 */
	private String surplusTerm;
	private String termTime;
	private String totalAmount;
	private String totalTerm;
	private String transferId;
	private String transferTime;
	/**
	 * Each getter returns null for a field that was never set.
	 */
	public String getBorrowId() {
		return borrowId;
	}
	public String getCaption() {
		return caption;
	}
	public String getFeeDebt() {
		return feeDebt;
	}
	public String getPrice() {
		return price;
	}
	public String getSurplusTerm() {
		return surplusTerm;
	}
	public String getTermTime() {
		return termTime;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public String getTotalTerm() {
		return totalTerm;
	}
	public String getTransferId() {
		return transferId;
	}
	public String getTransferTime() {
		return transferTime;
	}
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setFeeDebt(String feeDebt) {
		this.feeDebt = feeDebt;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSurplusTerm(String surplusTerm) {
		this.surplusTerm = surplusTerm;
	}
	public void setTermTime(String termTime) {
		this.termTime = termTime;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public void setTotalTerm(String totalTerm) {
		this.totalTerm = totalTerm;
	}
	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}
	public void setTransferTime(String transferTime) {
		this.transferTime = transferTime;
	}
	
}
