/*
 * Holds seven string fields for one record and can be sent through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * inCardId, inCardName, apr, createTime, endTime, nstatus, inCardNum, or values land in the wrong
 * fields.
 */
package com.brataza.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class JiaXia implements Parcelable{
	/**
	 * The fields have package access rather than private, so the CREATOR and any class in this
	 * package can assign them directly.
	 */
	String apr;
	String createTime;
	String endTime;
	String inCardId;
	String inCardName;
	String inCardNum;
	String nstatus;
	public String getApr() {
		return apr;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getInCardId() {
		return inCardId;
	}
	public String getInCardName() {
		return inCardName;
	}
	public String getInCardNum() {
		return inCardNum;
	}
	public String getNstatus() {
		return nstatus;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setInCardId(String inCardId) {
		this.inCardId = inCardId;
	}
	public void setInCardName(String inCardName) {
		this.inCardName = inCardName;
	}
	public void setInCardNum(String inCardNum) {
		this.inCardNum = inCardNum;
	}
	public void setNstatus(String nstatus) {
		this.nstatus = nstatus;
	}
	@Override
	public int describeContents() {
		// Returns 0 because the object writes only strings and no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeString accepts null and readString gives null back, so unset fields survive
		// a round trip as null.
		dest.writeString(inCardId);
		dest.writeString(inCardName);
		dest.writeString(apr);
		dest.writeString(createTime);
		dest.writeString(endTime);
		dest.writeString(nstatus);
		dest.writeString(inCardNum);
	}
	public static final Parcelable.Creator<JiaXia> CREATOR = new Creator<JiaXia>(){

		@Override
		public JiaXia createFromParcel(Parcel source) {
			// Builds the object with the implicit no-arg constructor, then fills it by reading
			// strings in the write order. Moving any one read here without moving the matching
			// write shifts every later field.
			JiaXia jiaXia = new JiaXia();
			jiaXia.inCardId = source.readString();
			jiaXia.inCardName = source.readString();
			jiaXia.apr = source.readString();
			jiaXia.createTime = source.readString();
			jiaXia.endTime = source.readString();
			jiaXia.nstatus = source.readString();
			jiaXia.inCardNum = source.readString();
			return jiaXia;
		}

		@Override
		public JiaXia[] newArray(int size) {
			// Returns an array of nulls of the requested size, as Parcelable.Creator requires for
			// array unparceling.
			return new JiaXia[size];
		}};
	
}
