/*
 * Describes an available client version: client type, release date, change log, force flag,
 * version number and download address. All six values are plain strings with unchecked getters and
 * setters.
 */
package com.brataza.homepage.entity;

public class VersionInfo{

    /**
     * Update-type codes kept as strings ("1" hard, "0" soft, "2" none), so comparisons against
     * them must use equals rather than ==.
     */
    public static final String UPDATE_TYPE_HARD = "1";
    public static final String UPDATE_TYPE_SOFT = "0";
    public static final String UPDATE_TYPE_NO = "2";

    private String client;  //客户端类型
    private String date;    //更新时间
    private String desc;    //更新日志描述
    private String isforce; //是否强制更新
    private String verno;   //版本号
    private String verurl;  //版本地址

    public String getClient() {
        return client;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getIsforce() {
        return isforce;
    }

    public String getVerno() {
        return verno;
    }

    public String getVerurl() {
        return verurl;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public void setVerno(String verno) {
        this.verno = verno;
    }

    public void setVerurl(String verurl) {
        this.verurl = verurl;
    }
}
