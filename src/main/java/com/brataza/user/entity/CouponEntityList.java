/*
 * Wraps a list of CouponEntity rows with two summary strings, extending BaseEntity for whatever
 * fields that class adds. The list is kept by reference and may be null or empty; the two summary
 * values are raw strings.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

/**
 * Filename:    com.brataza.user.entity.CouponEntityList.java
 */
public class CouponEntityList extends BaseEntity {

    /**
     * 抵用券
     */
    private List<CouponEntity> data;
    /**
     * 您尚有 张（元）理财券未使用
     */
    private String packCardUsed;
    /**
     * 您尚有 元体验金未使用
     */
    private String voucher;

    /**
     * Returns the very list passed to setData, not a copy; null until setData is called.
     */
    public List<CouponEntity> getData () {
        return data;
    }

    public String getPackCardUsed () {
        return packCardUsed;
    }

    public String getVoucher () {
        return voucher;
    }

    /**
     * Stores the caller's list itself; later changes by the caller show through getData.
     */
    public void setData (List<CouponEntity> data) {
        this.data = data;
    }

    public void setPackCardUsed (String packCardUsed) {
        this.packCardUsed = packCardUsed;
    }

    public void setVoucher (String voucher) {
        this.voucher = voucher;
    }
}
