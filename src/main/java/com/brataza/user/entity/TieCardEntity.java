/*
 * Holds seven bank-card strings next to the inherited BaseEntity members: branch, card number,
 * city, country, province, an other-bank name and a sysBankId. All are set and read without
 * checks.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

public class TieCardEntity extends BaseEntity{
	
	private String bankBranch;
	/**
	 * Keeping the card number as a string preserves leading zeros and lengths beyond the range of
	 * long, which a numeric type would lose.
	 */
	private String cardNum;
	private String city;
	private String country;
	/**
	 * otherBankName and sysBankId are separate fields. Nothing here stops both from being set or
	 * requires either one.
	 */
	private String otherBankName;
	private String province;
	private String sysBankId;
	public String getBankBranch() {
		return bankBranch;
	}
	public String getCardNum() {
		return cardNum;
	}
	public String getCity() {
		return city;
	}
	public String getCountry() {
		return country;
	}
	public String getOtherBankName() {
		return otherBankName;
	}
	public String getProvince() {
		return province;
	}
	public String getSysBankId() {
		return sysBankId;
	}
	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setOtherBankName(String otherBankName) {
		this.otherBankName = otherBankName;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setSysBankId(String sysBankId) {
		this.sysBankId = sysBankId;
	}
}
