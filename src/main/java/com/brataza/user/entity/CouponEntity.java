/*
 * Describes one coupon: deadline, issue date, face value, status, type and type name, all as
 * Strings stored as set. Nothing compares deadline with the current time, so status is the only
 * expiry signal this class carries.
 */
package com.brataza.user.entity;

/**
 * Filename:    com.brataza.user.entity.CouponEntity.java
 */
public class CouponEntity {
    /**
     * 抵用券到期时间
     */
    private String deadline;
    /**
     * 抵用券发行日期
     */
    private String grantdate;
    /**
     * 抵用券面值
     */
    private String money;
    /**
     * 抵用券状态，0：禁用，2：过期，1：可用
     */
    private String status;
    /**
     * 抵用券类型
     */
    private String type;
    /**
     * 抵用券类型名称
     */
    private String typename;

    /**
     * Returned as text; no date parsing or comparison with grantdate is done here.
     */
    public String getDeadline () {
        return deadline;
    }

    public String getGrantdate () {
        return grantdate;
    }

    /**
     * Face value as text; parse it before any arithmetic.
     */
    public String getMoney () {
        return money;
    }

    /**
     * Returns the raw string, so callers compare it with "0", "1" or "2" as text; any other value
     * is passed through unchanged.
     */
    public String getStatus () {
        return status;
    }

    /**
     * type and typename are set separately; nothing keeps them consistent with each other.
     */
    public String getType () {
        return type;
    }

    public String getTypename () {
        return typename;
    }

    public void setDeadline (String deadline) {
        this.deadline = deadline;
    }

    public void setGrantdate (String grantdate) {
        this.grantdate = grantdate;
    }

    public void setMoney (String money) {
        this.money = money;
    }

    public void setStatus (String status) {
        this.status = status;
    }

    public void setType (String type) {
        this.type = type;
    }

    public void setTypename (String typename) {
        this.typename = typename;
    }
}
