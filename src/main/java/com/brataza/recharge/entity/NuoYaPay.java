/*
 * serialNo sits at the top level of the answer, beside respNo, not under data.
 */
package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

/**
 * 诺亚充值下单: serialNo is the order number the result is then queried with.
 */
public class NuoYaPay extends BaseEntity {
	private String serialNo;

	public String getSerialNo() {
		return serialNo;
	}
}
