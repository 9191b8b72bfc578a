/*
 * Pairs a month string with the list of RepayDetail rows for that month; RepayDatas keeps a list
 * of these.
 */
package com.brataza.project.entity;

import java.util.List;

public class Repay {

	private String mouth;
	private List<RepayDetail> detail;
	
	public List<RepayDetail> getDetail() {
		return detail;
	}
	/**
	 * The Month accessors read and write the field named mouth.
	 */
	public String getMonth() {
		return mouth;
	}
	public void setDetail(List<RepayDetail> detail) {
		this.detail = detail;
	}
	public void setMonth(String mouth) {
		this.mouth = mouth;
	}

}
