/*
 * Mutable holder for one listed item: a caption, an invest id, total and remaining terms, a term
 * time and a total amount, all kept as strings. It only stores and returns values and does no
 * parsing or validation.
 */
package com.brataza.user.entity;

public class ZhuanrangEntity {
    /**
     * Every field is a String, so numeric values such as totalAmount or surplusTerm must be parsed
     * by callers. Any field left unset reads back as null.
     */
    private String caption;
    private String investId;
    private String surplusTerm;
    private String termTime;
    private String totalAmount;
    private String totalTerm;

    public String getCaption() {
        return this.caption;
    }

    public String getInvestId() {
        return this.investId;
    }

    public String getSurplusTerm() {
        return this.surplusTerm;
    }

    public String getTermTime() {
        return this.termTime;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public String getTotalTerm() {
        return this.totalTerm;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public void setSurplusTerm(String surplusTerm) {
        this.surplusTerm = surplusTerm;
    }

    public void setTermTime(String termTime) {
        this.termTime = termTime;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalTerm(String totalTerm) {
        this.totalTerm = totalTerm;
    }
}
