/*
 * Wraps a list of Repay entries, each a month with its details, in a BaseEntity under the data
 * field.
 */
package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class RepayDatas extends BaseEntity {
	
	
	private List<Repay> data;
	
	public List<Repay> getData() {
		return data;
	}
	
	public void setData(List<Repay> data) {
		this.data = data;
	}

}
