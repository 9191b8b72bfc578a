/*
 * Plain holder for six string fields of one record: money, two dates, a type, and the ws and ys
 * values. Each is stored and returned unchanged, with no parsing.
 */
package com.brataza.user.entity;

public class Repayment {
	private String money;
	/**
	 * paydate and spaydate are two independent text fields. Ordering or comparing them needs date
	 * parsing by the caller.
	 */
	private String paydate;
	private String spaydate;
	private String type;
	private String ws;
	private String ys;
	public String getMoney() {
		return money;
	}
	public String getPaydate() {
		return paydate;
	}
	public String getSpaydate() {
		return spaydate;
	}
	public String getType() {
		return type;
	}
	public String getWs() {
		return ws;
	}
	public String getYs() {
		return ys;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPaydate(String paydate) {
		this.paydate = paydate;
	}
	public void setSpaydate(String spaydate) {
		this.spaydate = spaydate;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWs(String ws) {
		this.ws = ws;
	}
	public void setYs(String ys) {
		this.ys = ys;
	}
	
}
