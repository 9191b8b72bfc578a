package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

public class NuoYaPayResult extends  BaseEntity{
	
	/**
	 * Null until set, so check it before reading the amounts.
	 */
	private  NuoYaPayResultEntity data;

	/**
	 * @return the data
	 */
	public NuoYaPayResultEntity getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(NuoYaPayResultEntity data) {
		this.data = data;
	} 
	
    
}
