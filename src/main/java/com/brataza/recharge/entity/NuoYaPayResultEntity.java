/*
 * Carries the available balance and deposit amount that NuoYaPayResult exposes as its data
 * payload; both are strings.
 */
package com.brataza.recharge.entity;

public class NuoYaPayResultEntity {
	private String avaibalance;  //可用额度
	private String deposit;      //充值额度
	public String getAvaibalance() {
		return avaibalance;
	}
	public String getDeposit() {
		return deposit;
	}
	public void setAvaibalance(String avaibalance) {
		this.avaibalance = avaibalance;
	}
	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

}
