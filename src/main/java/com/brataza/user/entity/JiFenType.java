/*
 * Stores three strings for each record: creation time, point amount and type text, all without
 * parsing. Sorting by createTime therefore follows string order unless a caller converts it to a
 * date first.
 */
package com.brataza.user.entity;

/** 每条积分记录 */
public class JiFenType {

	/** 积分产生时间 */
	private String createTime;
	/** 本次积分数额 */
	private String point;
	/** 积分类型描述 */
	private String pointType;

	public String getCreateTime() {
		return createTime;
	}

	public String getPoint() {
		return point;
	}

	public String getPointType() {
		return pointType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

}
