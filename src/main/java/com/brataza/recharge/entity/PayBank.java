/*
 * Describes one bank offered for gateway payment: its display name, image URL, limit and daylimit
 * values, and system bank id. PayBankList holds a list of these as its data.
 */
package com.brataza.recharge.entity;

public class PayBank {

	private String bankName;
	private String daylimit;
	private String imgUrl;
	/**
	 * Both limits are strings; nothing here compares them or converts them to numbers.
	 */
	private String limit;
	private String sysBankId;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getDaylimit() {
		return daylimit;
	}

	public void setDaylimit(String daylimit) {
		this.daylimit = daylimit;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getSysBankId() {
		return sysBankId;
	}

	public void setSysBankId(String sysBankId) {
		this.sysBankId = sysBankId;
	}


}
