/*
 * Carries the daily sign-in status for points: whether today is signed, the total and consecutive
 * sign-in counts, and the rule text. Every value is kept as an unparsed string, so any numeric or
 * yes/no meaning must be interpreted by the caller.
 */
package com.brataza.homepage.entity;

import com.brataza.app.entity.BaseEntity;

public class PointSignInfo extends BaseEntity {

    private String ifSign;      //今天是否签到信息
    private String signCount;   //签到次数信息
    private String signRule;    //签到规定信息
    private String cfdSignCount;   //连续签到次数信息

    public String getCfdSignCount() {
        return cfdSignCount;
    }

    public String getIfSign() {
        return ifSign;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getSignRule() {
        return signRule;
    }

    public void setCfdSignCount(String cfdSignCount) {
        this.cfdSignCount = cfdSignCount;
    }

    public void setIfSign(String ifSign) {
        this.ifSign = ifSign;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }
}
