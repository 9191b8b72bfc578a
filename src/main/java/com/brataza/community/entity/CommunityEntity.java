/*
 * Holds the community data: three nested entities in gg, hd and yg, of types NoticeEntity,
 * HuodongEntity and YugaoEntity, plus member, today, total and yesterday kept as strings, so any
 * numeric use needs parsing first. The getters and setters do no checks, and any field that was
 * never set is null.
 */
package com.brataza.community.entity;

public class CommunityEntity {

	private NoticeEntity gg;
	private HuodongEntity hd;
	private String member;
	private String today;
	private String total;
	private String yesterday;
	private YugaoEntity yg;

	public NoticeEntity getGg() {
		return gg;
	}

	public HuodongEntity getHd() {
		return hd;
	}

	public String getMember() {
		return member;
	}

	public String getToday() {
		return today;
	}

	public String getTotal() {
		return total;
	}

	public String getYesterday() {
		return yesterday;
	}

	public YugaoEntity getYg() {
		return yg;
	}

	public void setGg(NoticeEntity gg) {
		this.gg = gg;
	}

	public void setHd(HuodongEntity hd) {
		this.hd = hd;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setYesterday(String yesterday) {
		this.yesterday = yesterday;
	}

	public void setYg(YugaoEntity yg) {
		this.yg = yg;
	}
}
