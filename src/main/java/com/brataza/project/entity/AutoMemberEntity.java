/*
 * Holds four string values with a plain getter and setter each and no other logic. It does not
 * extend BaseEntity, so it cannot serve as the entity class for ProjectApi requests, which take
 * Class<? extends BaseEntity>.
 */
package com.brataza.project.entity;

public class AutoMemberEntity {
    private String autoInvestAmount;
    private String reserveAmount;
    private String isOpen;
    private String isNext;
    public String getAutoInvestAmount() {
        return autoInvestAmount;
    }
    public String getIsNext() {
        return isNext;
    }
    public String getIsOpen() {
        return isOpen;
    }
    public String getReserveAmount() {
        return reserveAmount;
    }
    public void setAutoInvestAmount(String autoInvestAmount) {
        this.autoInvestAmount = autoInvestAmount;
    }
    public void setIsNext(String isNext) {
        this.isNext = isNext;
    }
    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
    public void setReserveAmount(String reserveAmount) {
        this.reserveAmount = reserveAmount;
    }
}
