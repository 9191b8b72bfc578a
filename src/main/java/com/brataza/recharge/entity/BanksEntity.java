/*
 * Holds one bank's identifier, image address and name as plain strings, read and written only
 * through its getters and setters; BanksList carries a list of these.
 */
package com.brataza.recharge.entity;

//银行信息
public class BanksEntity {
	private String bankId;//银行Id
	private String bankImage;//图片地址
	private String bankName;//银行名字
	
	public String getBankId() {
		return bankId;
	}
	public String getBankImage() {
		return bankImage;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public void setBankImage(String bankImage) {
		this.bankImage = bankImage;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
}
