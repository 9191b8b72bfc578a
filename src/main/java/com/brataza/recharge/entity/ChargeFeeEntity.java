/*
 * Extends BaseEntity with a single charge fee value, kept as a string rather than a number.
 */
package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

public class ChargeFeeEntity extends BaseEntity {

	private String chargeFee;

	public String getChargeFee() {
		return chargeFee;
	}

	public void setChargeFee(String chargeFee) {
		this.chargeFee = chargeFee;
	}

}
