/*
 * Carries the terms of a points exchange: available points, rate, start and end times, a limit and
 * a message. Every value is a String held as set, with no parsing and no check that the start time
 * comes before the end time.
 */
package com.brataza.user.entity;

/**
 * Filename:    com.brataza.user.entity.Convert.java
 */
public class Convert {
    /**
     * 可兑换积分
     */
    private String point;
    /**
     * Text; it must be parsed before applying it to point.
     */
    private String exRate;
    /**
     * Both times are kept as text; no comparison between them happens here.
     */
    private String exBegintime;
    private String exEndtime;
    /**
     * Not checked against point or exRate.
     */
    private String exLimit;
    /**
     * Free text stored and returned unchanged.
     */
    private String msg;

    public String getExBegintime () {
        return exBegintime;
    }

    public String getExEndtime () {
        return exEndtime;
    }

    public String getExLimit () {
        return exLimit;
    }

    public String getExRate () {
        return exRate;
    }

    public String getMsg () {
        return msg;
    }

    public String getPoint () {
        return point;
    }

    public void setExBegintime (String exBegintime) {
        this.exBegintime = exBegintime;
    }

    public void setExEndtime (String exEndtime) {
        this.exEndtime = exEndtime;
    }

    public void setExLimit (String exLimit) {
        this.exLimit = exLimit;
    }

    public void setExRate (String exRate) {
        this.exRate = exRate;
    }

    public void setMsg (String msg) {
        this.msg = msg;
    }

    public void setPoint (String point) {
        this.point = point;
    }
}
