/*
 * Plain holder for nine string fields of one record: borrowId, caption, nickname, pay and transfer
 * times, two price values and two term counts. There is no logic beyond storing and returning each
 * value.
 */
package com.brataza.user.entity;

public class RepayZhaiquan {
	private String borrowId;
	private String caption;
	private String nickName;
	private String payTime;
	/**
	 * price and repayPrice are separate strings. Any difference between them has to be computed by
	 * a caller after parsing both.
	 */
	private String price;
	private String repayPrice;
	private String surplusTerm;
	/**
	 * totalTerm and surplusTerm are text, so comparing them numerically needs parsing.
	 */
	private String totalTerm;
	private String transferTime;
	/**
	 * Each getter returns the stored reference, or null if the setter was never called.
	 */
	public String getBorrowId() {
		return borrowId;
	}
	public String getCaption() {
		return caption;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPrice() {
		return price;
	}
	public String getRepayPrice() {
		return repayPrice;
	}
	public String getSurplusTerm() {
		return surplusTerm;
	}
	public String getTotalTerm() {
		return totalTerm;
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
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRepayPrice(String repayPrice) {
		this.repayPrice = repayPrice;
	}
	public void setSurplusTerm(String surplusTerm) {
		this.surplusTerm = surplusTerm;
	}
	public void setTotalTerm(String totalTerm) {
		this.totalTerm = totalTerm;
	}
	public void setTransferTime(String transferTime) {
		this.transferTime = transferTime;
	}

	
}
