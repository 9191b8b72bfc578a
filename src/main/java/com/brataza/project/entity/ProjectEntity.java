/*
 * Holds one project's values as strings, with a getter and setter for each field, plus three
 * status constants and getStatusText, which turns the status field into a Chinese display label.
 * Nothing is parsed or validated here, so callers that need numbers or dates must convert the
 * strings themselves.
 */
package com.brataza.project.entity;

public class ProjectEntity {
    /**
     * Only these three exact values produce a label in getStatusText; the comparison is
     * case-sensitive, so "Ready" yields an empty label.
     */
    public static final String STATUS_INPROCESS = "inProcess";
    public static final String STATUS_READY = "ready";
    public static final String STATUS_FINISH = "finish";

    /**
     * Every field is a String, amounts and rates included, so a value must be parsed before it
     * goes to numeric helpers such as AmountUtil.calcInterest, which take doubles.
     */
    private String id;
    private String paytype;
    private String amount;
    private String checkedtime;
    private String rate;
    private String collecttime;
    private String period;
    private String timeunit;
    private String title;
    private String yrje;
    private String krje;
    private String status;
    private String jd;
    private String rewardtypeId;
    private String reward;
    private String kbsj;
    private String money;
    private String authdesc;
    private String type;
    private String code;
    private String xmlb;
    /**
     * Unlike the other fields, this name starts with an upper-case letter; its accessors are still
     * getMaxProfit and setMaxProfit.
     */
    private String MaxProfit;
    private String userInvestAmount;

    public String getAmount() {
        return amount;
    }

    public String getAuthdesc() {
        return authdesc;
    }

    public String getCheckedtime() {
        return checkedtime;
    }

    public String getCode() {
        return code;
    }

    public String getCollecttime() {
        return collecttime;
    }

    public String getId() {
        return id;
    }

    public String getJd() {
        return jd;
    }

    public String getKbsj() {
        return kbsj;
    }

    public String getKrje() {
        return krje;
    }

    public String getMaxProfit() {
        return MaxProfit;
    }

    public String getMoney() {
        return money;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getPeriod() {
        return period;
    }

    public String getRate() {
        return rate;
    }

    public String getReward() {
        return reward;
    }

    public String getRewardtypeId() {
        return rewardtypeId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * equals is called on the constant rather than on status, so a null status does not throw and
     * falls through to the empty string. "inProcess" gives "正在投资" (investing in progress), "ready"
     * gives "借款预告" (loan preview), "finish" gives "投资完成" (investment complete), and any other
     * value gives "".
     */
    public String getStatusText() {
        String text;
        if (STATUS_INPROCESS.equals(status)) {
            text = "正在投资";
        } else if (STATUS_READY.equals(status)) {
            text = "借款预告";
        } else if (STATUS_FINISH.equals(status)) {
            text = "投资完成";
        } else {
            text = "";
        }
        return text;
    }

    public String getTimeunit() {
        return timeunit;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserInvestAmount() {
        return userInvestAmount;
    }

    public String getXmlb() {
        return xmlb;
    }

    public String getYrje() {
        return yrje;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthdesc(String authdesc) {
        this.authdesc = authdesc;
    }

    public void setCheckedtime(String checkedtime) {
        this.checkedtime = checkedtime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollecttime(String collecttime) {
        this.collecttime = collecttime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public void setKbsj(String kbsj) {
        this.kbsj = kbsj;
    }

    public void setKrje(String krje) {
        this.krje = krje;
    }

    public void setMaxProfit(String maxProfit) {
        // The parameter differs from the field only in the case of its first letter, so the
        // assignment needs no this qualifier.
        MaxProfit = maxProfit;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setRewardtypeId(String rewardtypeId) {
        this.rewardtypeId = rewardtypeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeunit(String timeunit) {
        this.timeunit = timeunit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserInvestAmount(String userInvestAmount) {
        this.userInvestAmount = userInvestAmount;
    }

    public void setXmlb(String xmlb) {
        this.xmlb = xmlb;
    }

    public void setYrje(String yrje) {
        this.yrje = yrje;
    }
}
