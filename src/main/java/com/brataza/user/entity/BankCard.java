/*
 * Describes one bank card as a bean of ten String fields, each stored and returned exactly as
 * given. AcountInfo holds a list of these. No field is validated, parsed or masked, so the card
 * number is handed out in full by getCardno.
 */
package com.brataza.user.entity;

/**
 * Filename:    BankCard
 */
public class BankCard {

    private String bank;
    /**
     * 银行id
     */
    private String bankid;
    /**
     * bank, bankid and bankname are three separate fields; none is derived from another.
     */
    private String bankname;
    /**
     * Stored in full as received; nothing in this class masks it.
     */
    private String cardno;
    private String cardurl;
    private String cusid;
    /**
     * Both daylimit and limit are plain text; nothing checks that one is below the other or that
     * either is numeric.
     */
    private String daylimit;
    private String limit;
    private String name;
    /**
     * Raw text; no set of allowed values is enforced here.
     */
    private String paytype;


    public String getBank () {
        return bank;
    }

    public String getBankid () {
        return bankid;
    }

    public String getBankname () {
        return bankname;
    }

    public String getCardno () {
        return cardno;
    }

    public String getCardurl () {
        return cardurl;
    }

    public String getCusid () {
        return cusid;
    }

    public String getDaylimit () {
        return daylimit;
    }

    public String getLimit () {
        return limit;
    }

    public String getName () {
        return name;
    }

    public String getPaytype () {
        return paytype;
    }

    public void setBank (String bank) {
        this.bank = bank;
    }

    public void setBankid (String bankid) {
        this.bankid = bankid;
    }

    public void setBankname (String bankname) {
        this.bankname = bankname;
    }

    public void setCardno (String cardno) {
        this.cardno = cardno;
    }

    public void setCardurl (String cardurl) {
        this.cardurl = cardurl;
    }

    public void setCusid (String cusid) {
        this.cusid = cusid;
    }

    public void setDaylimit (String daylimit) {
        this.daylimit = daylimit;
    }

    public void setLimit (String limit) {
        this.limit = limit;
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setPaytype (String paytype) {
        this.paytype = paytype;
    }
}
