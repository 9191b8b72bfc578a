/*
 * Wraps a BaseEntity response whose data payload is a list of BanksEntity bank records.
 */
package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class BanksList  extends BaseEntity {
	private List<BanksEntity> data;

	public List<BanksEntity> getData() {
		return data;
	}

	public void setData(List<BanksEntity> data) {
		this.data = data;
	}
	
}
