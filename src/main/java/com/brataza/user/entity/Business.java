/*
 * Records one transaction row: order number, borrowing id, amount, remark, time, type and user
 * name, all stored as Strings exactly as set. Nothing here parses the time or amount or checks the
 * type, so sorting by tradedate or summing income needs the caller to convert them first.
 */
package com.brataza.user.entity;

/**
 * Filename:    com.brataza.user.entity.Business.java
 */
public class Business {
    /**
     * 订单号
     */
    private String billno;
    /**
     * 借款Id
     */
    private String borrid;
    /**
     * 利息
     */
    private String income;
    /**
     * 备注
     */
    private String remark;
    /**
     * 交易时间
     */
    private String tradedate;
    /**
     * 交易类型
     */
    private String tradetype;
    /**
     * 借款者用户名
     */
    private String uname;

    public String getBillno () {
        return billno;
    }

    public String getBorrid () {
        return borrid;
    }

    /**
     * Returns the amount as text; callers must parse it before doing any arithmetic.
     */
    public String getIncome () {
        return income;
    }

    public String getRemark () {
        return remark;
    }

    /**
     * Returns the stored text; it is not parsed as a date, so a text sort only matches time order
     * if every value uses the same fixed-width format.
     */
    public String getTradedate () {
        return tradedate;
    }

    /**
     * Raw text; no list of allowed types is enforced here.
     */
    public String getTradetype () {
        return tradetype;
    }

    public String getUname () {
        return uname;
    }

    public void setBillno (String billno) {
        this.billno = billno;
    }

    public void setBorrid (String borrid) {
        this.borrid = borrid;
    }

    public void setIncome (String income) {
        this.income = income;
    }

    public void setRemark (String remark) {
        this.remark = remark;
    }

    public void setTradedate (String tradedate) {
        this.tradedate = tradedate;
    }

    public void setTradetype (String tradetype) {
        this.tradetype = tradetype;
    }

    public void setUname (String uname) {
        this.uname = uname;
    }


}
