/*
 * Plain holder for seven string fields of one record: amount, two status flags, an id, a scene
 * name, an end time and userWay. Values are stored and returned unchanged.
 */
package com.brataza.user.entity;

public class NewRedEntity {
	private String amount;
	/**
	 * isExpired and isUsed are text rather than booleans, so callers compare their string values.
	 * A null means the field was never set.
	 */
	private String isExpired;
	private String isUsed;
	private String recipientsId;
	private String sceneName;
	/**
	 * useEndtime is text. Any expiry check against the current time needs a caller to parse it
	 * first.
	 */
	private String useEndtime;
	private String userWay;
	public String getAmount() {
		return amount;
	}
	public String getIsExpired() {
		return isExpired;
	}
	public String getIsUsed() {
		return isUsed;
	}
	public String getRecipientsId() {
		return recipientsId;
	}
	public String getSceneName() {
		return sceneName;
	}
	public String getUseEndtime() {
		return useEndtime;
	}
	public String getUserWay() {
		return userWay;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setIsExpired(String isExpired) {
		this.isExpired = isExpired;
	}
	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}
	public void setRecipientsId(String recipientsId) {
		this.recipientsId = recipientsId;
	}
	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}
	public void setUseEndtime(String useEndtime) {
		this.useEndtime = useEndtime;
	}
	public void setUserWay(String userWay) {
		this.userWay = userWay;
	}
	
}
