/*
 * Holds one set of automatic-investment settings: two amounts, three state strings and a list of
 * AutoStep entries, all kept as given with no checks. The state values are strings, not booleans,
 * so callers must compare text.
 */
package com.brataza.user.entity;

import java.util.List;

/**
 * Filename:    AutoMember
 */
public class AutoMember {

    /**
     * 描述 ：自动金额
     */
    private String autoInvestAmount;
    /**
     * Stored by reference exactly as passed to setAutoStep; may be null or empty, and nothing here
     * orders the steps.
     */
    private List<AutoStep> autoStep;
    /**
     * Kept as raw text; no value set is enforced here.
     */
    private String isNext;
    private String isOpen;
    /**
     * Text, not a number; it is not checked against the stepLevel values in the autoStep list.
     */
    private String nowStepLevel;
    /**
     * 描述 ：备用金额
     */
    private String reserveAmount;
    /**
     * A single value here, separate from the stepReward carried by each AutoStep entry; this class
     * does not relate the two.
     */
    private String stepReward;


    public String getAutoInvestAmount () {
        return autoInvestAmount;
    }

    public List<AutoStep> getAutoStep () {
        return autoStep;
    }

    public String getIsNext () {
        return isNext;
    }

    public String getIsOpen () {
        return isOpen;
    }

    public String getNowStepLevel () {
        return nowStepLevel;
    }

    public String getReserveAmount () {
        return reserveAmount;
    }

    public String getStepReward () {
        return stepReward;
    }

    public void setAutoInvestAmount (String autoInvestAmount) {
        this.autoInvestAmount = autoInvestAmount;
    }

    public void setAutoStep (List<AutoStep> autoStep) {
        this.autoStep = autoStep;
    }

    public void setIsNext (String isNext) {
        this.isNext = isNext;
    }

    public void setIsOpen (String isOpen) {
        this.isOpen = isOpen;
    }

    public void setNowStepLevel (String nowStepLevel) {
        this.nowStepLevel = nowStepLevel;
    }

    public void setReserveAmount (String reserveAmount) {
        this.reserveAmount = reserveAmount;
    }

    public void setStepReward (String stepReward) {
        this.stepReward = stepReward;
    }
}
