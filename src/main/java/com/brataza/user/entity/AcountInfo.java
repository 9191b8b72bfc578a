/*
 * Holds one account summary as a plain bean: balances, income figures, points, identity and
 * contact details, bound bank cards and verification flags, each filled through a setter and read
 * back through a getter. Every field except the card list is an unparsed String, so an amount
 * keeps whatever format the setter was given, and any arithmetic must parse it first. Three flags
 * are stored as text but read as booleans; their getters return true only for the exact string
 * "1". The card list is kept by reference.
 */
package com.brataza.user.entity;

import java.util.List;

/**
 * Filename:    AcountInfo
 */
public class AcountInfo {

    //Responese
    /**
     * 账户结余
     */
    private String avaibalance;
    /**
     * 平均年化收益
     */
    private String avarate;
    /**
     * 账户总资产
     */
    private String balance;
    /**
     * 银行卡
     */
    private List<BankCard> cards;
    /**
     * 授信额度
     */
    private String credit;
    /**
     * 可投余额
     */
    private String depositableBalance;
    /**
     * 待收本金
     */
    private String dsbj;
    /**
     * 待收利息
     */
    private String dslx;
    /**
     * 待收收益
     */
    private String dssy;
    /**
     * 账户冻结金额
     */
    private String freeze;
    /**
     * 会员等级
     */
    private String gradename;
    /**
     * 身份证号
     */
    private String idcardnum;
    /**
     * 有否认证邮箱
     */
    private String ifauthemail;
    /**
     * 有否实名认证
     */
    private String ifauthiden;
    /**
     * 有否认证手机
     */
    private String ifauthphone;
    /**
     * 有否认证绑定银行卡
     */
    private String isbindcard;
    /**
     * 奖励收益
     */
    private String jlsy;
    /**
     * 可用红包
     */
    private String kyhb;
    /**
     * 累积收益
     */
    private String ljsy;
    /**
     * 累计投资
     */
    private String ljtz;
    /**
     * 积分
     */
    private String mempoints;
    /**
     * 认证
     */
    private String nuoyaAuth;
    /**
     * 是否有交易密码 0无 1有
     */
    private String payPasswordStatus;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 真实姓名
     */
    private String realname;
    /**
     * 用户账号
     */
    private String uname;
    /**
     * 用户ID
     */
    private String userid;
    /**
     * 已赚利息
     */
    private String yzlx;

    /**
     * Returns the stored text as given; nothing here formats or checks it, so a field whose setter
     * was never called reads as null.
     */
    public String getAvaibalance () {
        return avaibalance;
    }

    public String getAvarate () {
        return avarate;
    }

    public String getBalance () {
        return balance;
    }

    /**
     * Returns the same list object that setCards received, so changes made through it change this
     * account's cards too; null until setCards is called.
     */
    public List<BankCard> getCards () {
        return cards;
    }

    public String getCredit () {
        return credit;
    }

    public String getDepositableBalance () {
        return depositableBalance;
    }

    public String getDsbj () {
        return dsbj;
    }

    public String getDslx () {
        return dslx;
    }

    public String getDssy () {
        return dssy;
    }

    public String getFreeze () {
        return freeze;
    }

    public String getGradename () {
        return gradename;
    }

    /**
     * Returns the full stored value; nothing in this class masks or shortens it before handing it
     * out.
     */
    public String getIdcardnum () {
        return idcardnum;
    }

    public String getIfauthemail () {
        return ifauthemail;
    }

    /**
     * Turns the stored text into a flag: only the exact string "1" gives true, so "0", "true", "
     * 1" or null all give false.
     */
    public boolean getIfauthiden () {
        return "1".equals(ifauthiden);

    }

    public String getIfauthphone () {
        return ifauthphone;
    }

    public String getIsbindcard () {
        return isbindcard;
    }

    public String getJlsy () {
        return jlsy;
    }

    public String getKyhb () {
        return kyhb;
    }

    public String getLjsy () {
        return ljsy;
    }

    public String getLjtz () {
        return ljtz;
    }

    public String getMempoints () {
        return mempoints;
    }

    /**
     * Same rule as getIfauthiden: true only for "1". The raw text passed to setNuoyaAuth cannot be
     * read back through any getter.
     */
    public boolean getNuoyaAuth () {
        return "1".equals(nuoyaAuth);
    }

    /**
     * Values other than "0" and "1", including null, also come back false, so a missing value
     * reads the same as an explicit "0".
     */
    public boolean getPayPasswordStatus () {
        return "1".equals(payPasswordStatus);
    }

    public String getPhone () {
        return phone;
    }

    public String getRealname () {
        return realname;
    }

    public String getUname () {
        return uname;
    }

    /**
     * Kept as text like the other fields, so no numeric range or parsing applies here.
     */
    public String getUserid () {
        return userid;
    }

    public String getYzlx () {
        return yzlx;
    }

    public void setAvaibalance (String avaibalance) {
        this.avaibalance = avaibalance;
    }

    public void setAvarate (String avarate) {
        this.avarate = avarate;
    }

    public void setBalance (String balance) {
        this.balance = balance;
    }

    /**
     * Stores the caller's list itself, not a copy. Null is accepted and is later returned as is by
     * getCards.
     */
    public void setCards (List<BankCard> cards) {
        this.cards = cards;
    }

    public void setCredit (String credit) {
        this.credit = credit;
    }

    public void setDepositableBalance (String depositableBalance) {
        this.depositableBalance = depositableBalance;
    }

    public void setDsbj (String dsbj) {
        this.dsbj = dsbj;
    }

    public void setDslx (String dslx) {
        this.dslx = dslx;
    }

    public void setDssy (String dssy) {
        this.dssy = dssy;
    }

    public void setFreeze (String freeze) {
        this.freeze = freeze;
    }

    public void setGradename (String gradename) {
        this.gradename = gradename;
    }

    public void setIdcardnum (String idcardnum) {
        this.idcardnum = idcardnum;
    }

    public void setIfauthemail (String ifauthemail) {
        this.ifauthemail = ifauthemail;
    }

    /**
     * Takes the raw text, while getIfauthiden returns a boolean built from it. The getter and
     * setter therefore have different types, String and boolean.
     */
    public void setIfauthiden (String ifauthiden) {
        this.ifauthiden = ifauthiden;
    }

    public void setIfauthphone (String ifauthphone) {
        this.ifauthphone = ifauthphone;
    }

    public void setIsbindcard (String isbindcard) {
        this.isbindcard = isbindcard;
    }

    public void setJlsy (String jlsy) {
        this.jlsy = jlsy;
    }

    public void setKyhb (String kyhb) {
        this.kyhb = kyhb;
    }

    public void setLjsy (String ljsy) {
        this.ljsy = ljsy;
    }

    public void setLjtz (String ljtz) {
        this.ljtz = ljtz;
    }

    public void setMempoints (String mempoints) {
        this.mempoints = mempoints;
    }

    /**
     * Stored as text; getNuoyaAuth reduces it to true only when it equals "1".
     */
    public void setNuoyaAuth (String nuoyaAuth) {
        this.nuoyaAuth = nuoyaAuth;
    }

    /**
     * Stored as text; getPayPasswordStatus reduces it to true only when it equals "1".
     */
    public void setPayPasswordStatus (String payPasswordStatus) {
        this.payPasswordStatus = payPasswordStatus;
    }

    public void setPhone (String phone) {
        this.phone = phone;
    }

    public void setRealname (String realname) {
        this.realname = realname;
    }

    public void setUname (String uname) {
        this.uname = uname;
    }

    public void setUserid (String userid) {
        this.userid = userid;
    }

    public void setYzlx (String yzlx) {
        this.yzlx = yzlx;
    }
}
