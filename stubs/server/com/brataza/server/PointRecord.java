// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

/**
 * One change of a user's points, named as the app's point list reads it.
 */
public final class PointRecord {
	public final String createTime;
	public final String pointType;
	public final int point;

	public PointRecord(String createTime, String pointType, int point) {
		this.createTime = createTime;
		this.pointType = pointType;
		this.point = point;
	}
}
