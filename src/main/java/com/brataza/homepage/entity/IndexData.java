/*
 * Holds three homepage figures (total amount, maximum profit, user invested amount) as raw
 * strings, exposed through plain getters and setters with no parsing or validation, so callers
 * must format or convert them.
 */
package com.brataza.homepage.entity;

public class IndexData {

    private String amount;
    private String MaxProfit;
    private String userInvestAmount;

    public String getAmount() {
        return amount;
    }

    public String getMaxProfit() {
        return MaxProfit;
    }

    public String getUserInvestAmount() {
        return userInvestAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMaxProfit(String maxProfit) {
        MaxProfit = maxProfit;
    }

    public void setUserInvestAmount(String userInvestAmount) {
        this.userInvestAmount = userInvestAmount;
    }
}
