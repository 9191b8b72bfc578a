/*
 * Plain holder for four strings of one record: biddate, bidmoney, stepLevel and title, each set
 * and read without checks.
 */
package com.brataza.user.entity;

public class Invest {
	private String biddate;
	private String bidmoney;
	private String stepLevel;
	private String title;
	public String getBiddate() {
		return biddate;
	}
	/**
	 * bidmoney is text, so totals need parsing first, and a null or malformed value must be
	 * handled by the caller.
	 */
	public String getBidmoney() {
		return bidmoney;
	}
	public String getStepLevel() {
		return stepLevel;
	}
	public String getTitle() {
		return title;
	}
	public void setBiddate(String biddate) {
		this.biddate = biddate;
	}
	public void setBidmoney(String bidmoney) {
		this.bidmoney = bidmoney;
	}
	public void setStepLevel(String stepLevel) {
		this.stepLevel = stepLevel;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
