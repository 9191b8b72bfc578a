/*
 * Mutable bean holding the detail values for one item as Strings, each with a matching getter and
 * setter: amounts, fees, yield, holding-day limits, date bounds, payment-password fields and
 * transfer figures. It does no conversion, validation or cross-field checks. Whatever is set is
 * returned unchanged, and unset fields read as null.
 */
package com.brataza.user.entity;

public class ZhuanrangInfo {
    /**
     * Only this field starts with a capital letter, while its accessors are getDateMax and
     * setDateMax. Anything that binds by field name sees DateMax, but JavaBeans property
     * introspection sees dateMax, so keep both in mind when renaming.
     */
    private String DateMax;
    /**
     * Amounts, fees, interest, price, reward and yield are all text, so arithmetic on them
     * requires parsing first. Their format, such as the decimal separator or a percent sign, is
     * whatever was set.
     */
    private String amount;
    private String caption;
    private String cateName;
    /**
     * createtime and termtime use an all-lowercase second word, which gives the accessors
     * getCreatetime and getTermtime rather than getCreateTime. Callers must use these exact names.
     */
    private String createtime;
    private String dateMin;
    private String debtSetting;
    private String feeDebt;
    private String feeInvest;
    /**
     * holdMaxDays and holdMinDays are stored independently, and nothing here ensures the minimum
     * does not exceed the maximum. The same holds for dateMin and DateMax.
     */
    private String holdMaxDays;
    private String holdMinDays;
    private String interest;
    private String investId;
    private String nickname;
    private String passwordPay;
    private String price;
    private String reward;
    private String statusPassword;
    private String termtime;
    private String totalAmount;
    private String transferDays;
    /**
     * transferDays, transferIncome and transferProfit are set one by one like the other fields.
     * The bean never derives one from another, so a caller that changes one figure must update
     * related ones itself.
     */
    private String transferIncome;
    private String transferProfit;
    private String yield;

    public String getAmount() {
        return this.amount;
    }

    public String getCaption() {
        return this.caption;
    }

    public String getCateName() {
        return this.cateName;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getDateMax() {
        return this.DateMax;
    }

    public String getDateMin() {
        return this.dateMin;
    }

    public String getDebtSetting() {
        return this.debtSetting;
    }

    public String getFeeDebt() {
        return this.feeDebt;
    }

    public String getFeeInvest() {
        return this.feeInvest;
    }

    public String getHoldMaxDays() {
        return this.holdMaxDays;
    }

    public String getHoldMinDays() {
        return this.holdMinDays;
    }

    public String getInterest() {
        return this.interest;
    }

    public String getInvestId() {
        return this.investId;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPasswordPay() {
        return this.passwordPay;
    }

    public String getPrice() {
        return this.price;
    }

    public String getReward() {
        return this.reward;
    }

    public String getStatusPassword() {
        return this.statusPassword;
    }

    public String getTermtime() {
        return this.termtime;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public String getTransferDays() {
        return this.transferDays;
    }

    public String getTransferIncome() {
        return this.transferIncome;
    }

    public String getTransferProfit() {
        return this.transferProfit;
    }

    public String getYield() {
        return this.yield;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public void setDateMax(String DateMax) {
        this.DateMax = DateMax;
    }

    public void setDateMin(String dateMin) {
        this.dateMin = dateMin;
    }

    public void setDebtSetting(String debtSetting) {
        this.debtSetting = debtSetting;
    }

    public void setFeeDebt(String feeDebt) {
        this.feeDebt = feeDebt;
    }

    public void setFeeInvest(String feeInvest) {
        this.feeInvest = feeInvest;
    }

    public void setHoldMaxDays(String holdMaxDays) {
        this.holdMaxDays = holdMaxDays;
    }

    public void setHoldMinDays(String holdMinDays) {
        this.holdMinDays = holdMinDays;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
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

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setStatusPassword(String statusPassword) {
        this.statusPassword = statusPassword;
    }

    public void setTermtime(String termtime) {
        this.termtime = termtime;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransferDays(String transferDays) {
        this.transferDays = transferDays;
    }

    public void setTransferIncome(String transferIncome) {
        this.transferIncome = transferIncome;
    }

    public void setTransferProfit(String transferProfit) {
        this.transferProfit = transferProfit;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }
}
