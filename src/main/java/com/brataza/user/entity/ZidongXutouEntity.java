/*
 * BaseEntity subclass whose data field carries a single AutoMember, null until setData is called.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

public class ZidongXutouEntity extends BaseEntity {
    private AutoMember data;

    public AutoMember getData() {
        return this.data;
    }

    public void setData(AutoMember data) {
        this.data = data;
    }
}
