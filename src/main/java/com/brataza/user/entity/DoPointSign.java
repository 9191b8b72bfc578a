/*
 * Holds the six string values of one sign-in result: two day counts, two message texts and two
 * point descriptions. Each field has a plain getter and setter with no checks, and the class also
 * carries every member it inherits from BaseEntity.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

/** 签到 */
public class DoPointSign extends BaseEntity {

	/** 本月连续签到天数 */
	private String cfdSignCount;
	/** 签到成功提示信息一 */
	private String describe1;
	/** 签到成功提示信息二 */
	private String describe2;
	/** 下次签到获得积分描述 */
	private String nextSignPoint;
	/** 累计签到天数 */
	private String signCount;
	/** 今日签到获得积分描述 */
	private String signPoint;

	/**
	 * Both day counts are strings. A caller doing arithmetic must parse them and be ready for null
	 * or non-numeric text.
	 */
	public String getCfdSignCount() {
		return cfdSignCount;
	}

	public String getDescribe1() {
		return describe1;
	}

	public String getDescribe2() {
		return describe2;
	}

	public String getNextSignPoint() {
		return nextSignPoint;
	}

	public String getSignCount() {
		return signCount;
	}

	public String getSignPoint() {
		return signPoint;
	}

	public void setCfdSignCount(String cfdSignCount) {
		this.cfdSignCount = cfdSignCount;
	}

	public void setDescribe1(String describe1) {
		this.describe1 = describe1;
	}

	public void setDescribe2(String describe2) {
		this.describe2 = describe2;
	}

	public void setNextSignPoint(String nextSignPoint) {
		this.nextSignPoint = nextSignPoint;
	}

	public void setSignCount(String signCount) {
		this.signCount = signCount;
	}

	public void setSignPoint(String signPoint) {
		this.signPoint = signPoint;
	}

}
