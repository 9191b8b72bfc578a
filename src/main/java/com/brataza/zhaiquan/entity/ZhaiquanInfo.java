/*
 * Data holder for one record, held under the data field of ZhaiquanDetailEntity. It overlaps with
 * the list row type Zhaiquan but names some fields differently: termtime and yield here, termTime
 * and yearYield there, and nickname here against sNickName there. It adds two user ids, a category
 * name, a day count, a profit value and two password-related values. Every value is a String that
 * is stored and returned unchanged, so callers must convert numbers and dates themselves.
 */
package com.brataza.zhaiquan.entity;

import com.brataza.app.entity.BaseEntity;

public class ZhaiquanInfo extends BaseEntity {
    private String amount;
    /**
     * Kept as text; any day arithmetic happens outside this class.
     */
    private String betweenDays;
    private String caption;
    private String cateName;
    /**
     * Lowercase t here, unlike effectiveTime, and the accessors follow that spelling:
     * getCreatetime.
     */
    private String createtime;
    private String effectiveTime;
    private String feeInvest;
    private String interest;
    private String nickname;
    /**
     * passwordPay and statusPassword are held like every other field; the class only stores and
     * returns them.
     */
    private String passwordPay;
    private String price;
    private String profit;
    private String statusPassword;
    /**
     * suserId and userId are two separate ids, and nothing here links one to the other.
     */
    private String suserId;
    /**
     * Spelled termtime here, while Zhaiquan uses termTime.
     */
    private String termtime;
    private String totalAmount;
    private String transferId;
    private String transferName;
    private String userId;
    /**
     * Named yield here, while the list row type uses yearYield.
     */
    private String yield;

    public String getAmount() {
        return amount;
    }

    public String getBetweenDays() {
        return betweenDays;
    }

    public String getCaption() {
        return caption;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCreatetime() {
        return createtime;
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

    public String getNickname() {
        return nickname;
    }

    public String getPasswordPay() {
        return passwordPay;
    }

    public String getPrice() {
        return price;
    }

    public String getProfit() {
        return profit;
    }

    public String getStatusPassword() {
        return statusPassword;
    }

    public String getSuserId() {
        return suserId;
    }

    public String getTermtime() {
        return termtime;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getTransferName() {
        return transferName;
    }

    public String getUserId() {
        return userId;
    }

    public String getYield() {
        return yield;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBetweenDays(String betweenDays) {
        this.betweenDays = betweenDays;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPasswordPay(String passwordPay) {
        this.passwordPay = passwordPay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setStatusPassword(String statusPassword) {
        this.statusPassword = statusPassword;
    }

    public void setSuserId(String suserId) {
        this.suserId = suserId;
    }

    public void setTermtime(String termtime) {
        this.termtime = termtime;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }
}
