/*
 * Pairs a bank name with a card number, both kept as strings that are stored and returned without
 * any checks.
 */
package com.brataza.recharge.entity;

public class Card {
	private String bankName;//银行名称
	private String bankNum;//卡号
	
	public String getBankName() {
		return bankName;
	}
	public String getBankNum() {
		return bankNum;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}
	
}
