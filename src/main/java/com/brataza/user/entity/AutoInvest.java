/*
 * Pairs one Invest object with a num string. Both are plain stored values with no checks, and each
 * stays null until its setter is called.
 */
package com.brataza.user.entity;

/**
 * Filename:    AutoInvest
 */
public class AutoInvest {

    private Invest invest;
    private String num;


    public Invest getInvest () {
        return invest;
    }

    public String getNum () {
        return num;
    }

    public void setInvest (Invest invest) {
        this.invest = invest;
    }

    public void setNum (String num) {
        this.num = num;
    }
}
