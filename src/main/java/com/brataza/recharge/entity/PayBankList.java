/*
 * Wraps a BaseEntity response whose data payload is the list of PayBank gateway banks.
 */
package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * 网关银行列表
 *
 */
public class PayBankList extends BaseEntity {

	private List<PayBank> data;

	public List<PayBank> getData() {
		return data;
	}

	public void setData(List<PayBank> data) {
		this.data = data;
	}
}
