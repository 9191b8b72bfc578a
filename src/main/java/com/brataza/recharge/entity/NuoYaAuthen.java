package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * 诺亚验证
 * 
 */
public class NuoYaAuthen extends  BaseEntity{
	/**
	 * bankNum is a plain string and stays null until set.
	 */
	private String bankNum;

	/**
	 * @return the bankNum
	 */
	public String getBankNum() {
		return bankNum;
	}

	/**
	 * @param bankNum the bankNum to set
	 */
	public void setBankNum(String bankNum) {
		this.bankNum = bankNum;
	}
}
