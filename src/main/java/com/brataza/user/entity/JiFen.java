/*
 * Pairs a total point string with a list of JiFenType records. The total is stored on its own and
 * not summed from the list, so the two agree only if the code that sets them keeps them in step.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * 
 * 用户积分
 */
public class JiFen extends BaseEntity {

	/** 积分记录 */
	private List<JiFenType> data;
	/** 用户总积分 */
	private String point;

	public List<JiFenType> getData() {
		return data;
	}

	public String getPoint() {
		return point;
	}

	public void setData(List<JiFenType> data) {
		this.data = data;
	}

	public void setPoint(String point) {
		this.point = point;
	}

}
