/*
 * Holds one stepLevel and stepReward pair as plain strings, with no parsing or range check.
 * AutoMember keeps a list of these.
 */
package com.brataza.user.entity;

/**
 * Filename:    AutoStep
 */
public class AutoStep {

    private String stepLevel;
    private String stepReward;


    public String getStepLevel () {
        return stepLevel;
    }

    public String getStepReward () {
        return stepReward;
    }

    public void setStepLevel (String stepLevel) {
        this.stepLevel = stepLevel;
    }

    public void setStepReward (String stepReward) {
        this.stepReward = stepReward;
    }
}
