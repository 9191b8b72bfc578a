/*
 * Holds thirteen string fields of one record: dates, money amounts, ids, period with timeunit,
 * status, title, and the sn, ws and ys values. Each one is stored and returned unchanged, with no
 * parsing or validation.
 */
package com.brataza.user.entity;

public class InvestmentEntity {
	private String biddate;
	private String bidmoney;
	/**
	 * borrid and investid are kept as strings, so matching records by id means using equals, not
	 * ==.
	 */
	private String borrid;
	private String checkedtime;
	private String investid;
	/**
	 * bidmoney and packmoney are separate strings. Nothing here derives one from the other or
	 * checks them against each other.
	 */
	private String packmoney;
	private String period;
	private String sn;
	private String status;

	private String timeunit;
	private String title;
	private String ws;
	private String ys;
	/**
	 * The getters return the stored reference as-is, so any field never set reads as null.
	 */
	public String getBiddate() {
		return biddate;
	}
	public String getBidmoney() {
		return bidmoney;
	}
	public String getBorrid() {
		return borrid;
	}
	public String getCheckedtime() {
		return checkedtime;
	}
	public String getInvestid() {
		return investid;
	}
	public String getPackmoney() {
		return packmoney;
	}
	public String getPeriod() {
		return period;
	}
	public String getSn() {
		return sn;
	}
	public String getStatus() {
		return status;
	}
	public String getTimeunit() {
		return timeunit;
	}
	public String getTitle() {
		return title;
	}
	public String getWs() {
		return ws;
	}
	public String getYs() {
		return ys;
	}
	/**
	 * The setters accept any string, including null or empty, and perform no trimming or format
	 * checks.
	 */
	public void setBiddate(String biddate) {
		this.biddate = biddate;
	}
	public void setBidmoney(String bidmoney) {
		this.bidmoney = bidmoney;
	}
	public void setBorrid(String borrid) {
		this.borrid = borrid;
	}
	public void setCheckedtime(String checkedtime) {
		this.checkedtime = checkedtime;
	}
	public void setInvestid(String investid) {
		this.investid = investid;
	}
	public void setPackmoney(String packmoney) {
		this.packmoney = packmoney;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public void setSn(String sn) {
		this.sn = sn;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTimeunit(String timeunit) {
		this.timeunit = timeunit;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setWs(String ws) {
		this.ws = ws;
	}
	public void setYs(String ys) {
		this.ys = ys;
	}

	
}
