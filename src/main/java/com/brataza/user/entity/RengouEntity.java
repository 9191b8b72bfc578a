/*
 * Plain holder for nine string fields of one record: caption, two nickname fields, price, term
 * counts, a term time, a total amount and a transferId. Each is stored and returned as given.
 */
package com.brataza.user.entity;

public class RengouEntity {
	private String caption;
	/**
	 * nickName and snickName are independent fields; setting one never touches the other.
	 */
	private String nickName;
	private String price;
	private String snickName;
	/**
	 * Term counts and money values are strings. Arithmetic or numeric comparison, such as
	 * remaining versus total terms, must parse them first, since text order puts "10" before "9".
	 */
	private String surplusTerm;
	private String termTime;
	private String totalAmount;
	private String totalTerm;
	private String transferId;
	/**
	 * Getters return null for any field never set.
	 */
	public String getCaption() {
		return caption;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPrice() {
		return price;
	}
	public String getSnickName() {
		return snickName;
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
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSnickName(String snickName) {
		this.snickName = snickName;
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

	
}
