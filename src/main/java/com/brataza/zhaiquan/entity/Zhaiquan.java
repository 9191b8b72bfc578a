/*
 * Data holder for one row of a list reply; ZhaiquanListEntity keeps a list of these under data.
 * Every field is a String, including amounts, rates and times, and the accessors store and return
 * values unchanged, so any number or date handling falls to callers. As a BaseEntity subclass,
 * each row also carries whatever BaseEntity holds.
 */
package com.brataza.zhaiquan.entity;

import com.brataza.app.entity.BaseEntity;

public class Zhaiquan extends BaseEntity {
    /**
     * The values below are kept as text exactly as received; nothing in this class parses or
     * validates them.
     */
    private String amount;
    private String caption;
    private String effectiveTime;
    private String feeInvest;
    private String interest;
    private String nstatus;
    private String price;
    private String termTime;
    private String totalAmount;
    /**
     * Same key name as the value that buildDetailParams and buildBuyParams send as transferId.
     */
    private String transferId;
    private String transferTime;
    private String yearYield;
    private String sNickName;

    public String getAmount() {
        return amount;
    }

    public String getCaption() {
        return caption;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getFeeInvest() {
        return feeInvest;
    }

    public String getInterest() {
        return interest;
    }

    public String getNstatus() {
        return nstatus;
    }

    public String getPrice() {
        return price;
    }

    public String getTermTime() {
        return termTime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public String getYearYield() {
        return yearYield;
    }

    /**
     * The accessor keeps the field's leading lowercase s, so it is getsNickName and not
     * getSNickName; code looking the property up by name must use this spelling.
     */
    public String getsNickName() {
        return sNickName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setFeeInvest(String feeInvest) {
        this.feeInvest = feeInvest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setNstatus(String nstatus) {
        this.nstatus = nstatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTermTime(String termTime) {
        this.termTime = termTime;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

    public void setYearYield(String yearYield) {
        this.yearYield = yearYield;
    }

    public void setsNickName(String sNickName) {
        this.sNickName = sNickName;
    }
}
