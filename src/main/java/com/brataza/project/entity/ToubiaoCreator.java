/*
 * Rebuilds ProjectInfo.Toubiao objects from a Parcel and sizes arrays of them, for Android's
 * Parcelable mechanism.
 */
package com.brataza.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ToubiaoCreator implements Parcelable.Creator<ProjectInfo.Toubiao> {
	public ProjectInfo.Toubiao createFromParcel(Parcel in) {
		ProjectInfo.Toubiao toubiao = new ProjectInfo.Toubiao();
		// Parcel values come back in sequence with no field names, so these four reads must follow
		// the order the strings were written.
		toubiao.biddate = in.readString();
		toubiao.bidmoney = in.readString();
		toubiao.packmoney = in.readString();
		toubiao.uname = in.readString();
		return toubiao;
	}

	public ProjectInfo.Toubiao[] newArray(int size) {
		return new ProjectInfo.Toubiao[size];
	}
}
