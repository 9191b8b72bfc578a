/*
 * Rebuilds JiaXia objects from a Parcel and allocates typed arrays for the Android Parcelable
 * framework. The two interface methods delegate to readFromParcel and createArray.
 */
package com.brataza.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JiaXiaCreator implements Parcelable.Creator<JiaXia> {
    JiaXiaCreator() {
    }

    public JiaXia readFromParcel(Parcel parcel) {
        JiaXia jiaXia = new JiaXia();
        // Parcel data is positional, so these seven strings must be read in exactly the order they
        // were written. Swapping two lines silently shifts every later field.
        jiaXia.inCardId = parcel.readString();
        jiaXia.inCardName = parcel.readString();
        jiaXia.apr = parcel.readString();
        jiaXia.createTime = parcel.readString();
        jiaXia.endTime = parcel.readString();
        jiaXia.nstatus = parcel.readString();
        jiaXia.inCardNum = parcel.readString();
        return jiaXia;
    }

    public JiaXia[] createArray(int size) {
        return new JiaXia[size];
    }

    @Override
    public JiaXia createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public JiaXia[] newArray(int size) {
        return createArray(size);
    }
}
