/*
 * Models a project detail as one ProjectInfo holding a Base record, a list of ModelItem entries in
 * hkmodel and a list of Toubiao entries in bidlist, each with plain accessors. The nested classes
 * only hold strings: Base carries the project's main values, Enterprice, Estate and RiskList each
 * carry one item name and value, and User carries two account values. Every nested class except
 * Toubiao is non-static, so it needs an enclosing ProjectInfo instance. Toubiao is static and
 * Parcelable, so its records can be written into an Android Parcel.
 */
package com.brataza.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProjectInfo {
    /**
     * All three fields start as null and are only filled through the setters, so code iterating
     * hkmodel or bidlist has to handle null.
     */
    private Base base;
    private List<ModelItem> hkmodel;
    private List<Toubiao> bidlist;

    public Base getBase() {
        return base;
    }

    /**
     * Returns the list held in the field itself, not a copy, so changes made through the returned
     * list are seen by this ProjectInfo.
     */
    public List<Toubiao> getBidlist() {
        return bidlist;
    }

    public List<ModelItem> getHkmodel() {
        return hkmodel;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setBidlist(List<Toubiao> bidlist) {
        this.bidlist = bidlist;
    }

    public void setHkmodel(List<ModelItem> hkmodel) {
        this.hkmodel = hkmodel;
    }

    /**
     * Non-static, so creating one outside ProjectInfo takes projectInfo.new Base(); every field is
     * a string with plain accessors.
     */
    public class Base {
        private String authdesc;
        private String borrowertype;
        private String borrowtype;
        private String checkedtime;
        private String collecttime;
        private String cusid;
        /**
         * Read and written through two accessor pairs, getRewardtypeId/setRewardtypeId and
         * getEwardtype_id/setEwardtype_id.
         */
        private String rewardtypeId;
        private String id;
        private String jd;
        private String jzsj;
        private String kbsj;
        private String ktje;
        private String memos;
        private String money;
        private String overtime;
        private String paydate;
        private String paytype;
        private String period;
        private String rate;
        private String reward;
        private String ronganstatus;
        private String status;
        private String tearmname;
        private String termid;
        private String timeunit;
        private String title;
        private String uname;
        private String wysy;
        private String xmbh;
        private String xmlb;
        private String ytje;

        public String getAuthdesc() {
            return authdesc;
        }

        public String getBorrowertype() {
            return borrowertype;
        }

        public String getBorrowtype() {
            return borrowtype;
        }

        public String getCheckedtime() {
            return checkedtime;
        }

        public String getCollecttime() {
            return collecttime;
        }

        public String getCusid() {
            return cusid;
        }

        /**
         * Returns the same field as getRewardtypeId, so the two getters always agree.
         */
        public String getEwardtype_id() {
            return rewardtypeId;
        }

        public String getId() {
            return id;
        }

        public String getJd() {
            return jd;
        }

        public String getJzsj() {
            return jzsj;
        }

        public String getKbsj() {
            return kbsj;
        }

        public String getKtje() {
            return ktje;
        }

        public String getMemos() {
            return memos;
        }

        public String getMoney() {
            return money;
        }

        public String getOvertime() {
            return overtime;
        }

        public String getPaydate() {
            return paydate;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPeriod() {
            return period;
        }

        public String getRate() {
            return rate;
        }

        public String getReward() {
            return reward;
        }

        public String getRewardtypeId() {
            return rewardtypeId;
        }

        public String getRonganstatus() {
            return ronganstatus;
        }

        public String getStatus() {
            return status;
        }

        public String getTearmname() {
            return tearmname;
        }

        public String getTermid() {
            return termid;
        }

        public String getTimeunit() {
            return timeunit;
        }

        public String getTitle() {
            return title;
        }

        public String getUname() {
            return uname;
        }

        public String getWysy() {
            return wysy;
        }

        public String getXmbh() {
            return xmbh;
        }

        public String getXmlb() {
            return xmlb;
        }

        public String getYtje() {
            return ytje;
        }

        public void setAuthdesc(String authdesc) {
            this.authdesc = authdesc;
        }

        public void setBorrowertype(String borrowertype) {
            this.borrowertype = borrowertype;
        }

        public void setBorrowtype(String borrowtype) {
            this.borrowtype = borrowtype;
        }

        public void setCheckedtime(String checkedtime) {
            this.checkedtime = checkedtime;
        }

        public void setCollecttime(String collecttime) {
            this.collecttime = collecttime;
        }

        public void setCusid(String cusid) {
            this.cusid = cusid;
        }

        /**
         * Writes the same field as setRewardtypeId, so whichever setter runs last decides what
         * both getters return.
         */
        public void setEwardtype_id(String ewardtypeId) {
            this.rewardtypeId = ewardtypeId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public void setJzsj(String jzsj) {
            this.jzsj = jzsj;
        }

        public void setKbsj(String kbsj) {
            this.kbsj = kbsj;
        }

        public void setKtje(String ktje) {
            this.ktje = ktje;
        }

        public void setMemos(String memos) {
            this.memos = memos;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public void setPaydate(String paydate) {
            this.paydate = paydate;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setRewardtypeId(String rewardtypeId) {
            this.rewardtypeId = rewardtypeId;
        }

        public void setRonganstatus(String ronganstatus) {
            this.ronganstatus = ronganstatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTearmname(String tearmname) {
            this.tearmname = tearmname;
        }

        public void setTermid(String termid) {
            this.termid = termid;
        }

        public void setTimeunit(String timeunit) {
            this.timeunit = timeunit;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setWysy(String wysy) {
            this.wysy = wysy;
        }

        public void setXmbh(String xmbh) {
            this.xmbh = xmbh;
        }

        public void setXmlb(String xmlb) {
            this.xmlb = xmlb;
        }

        public void setYtje(String ytje) {
            this.ytje = ytje;
        }
    }

    //投资项目信息详情(企业)
    public class Enterprice {
        /**
         * Same two-string shape as Estate and RiskList, but the three are distinct types, so an
         * object or list of one cannot be assigned to another without copying.
         */
        private String itemname;
        private String itemvalue;

        public String getItemname() {
            return itemname;
        }

        public String getItemvalue() {
            return itemvalue;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public void setItemvalue(String itemvalue) {
            this.itemvalue = itemvalue;
        }
    }

    //投资项目信息详情(房产)
    public class Estate {
        private String itemname;
        private String itemvalue;

        public String getItemname() {
            return itemname;
        }

        public String getItemvalue() {
            return itemvalue;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public void setItemvalue(String itemvalue) {
            this.itemvalue = itemvalue;
        }
    }

    //投资项目信息详情(回款model)
    public class ModelItem {
        /**
         * Each entry in hkmodel keeps money and paydate as text, so sums or date ordering need
         * parsing by the caller.
         */
        private String money;
        private String paydate;
        private String type;

        public String getMoney() {
            return money;
        }

        public String getPaydate() {
            return paydate;
        }

        public String getType() {
            return type;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPaydate(String paydate) {
            this.paydate = paydate;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    //投资项目信息详情(风控信息)
    public class RiskList {
        private String itemname;
        private String itemvalue;

        public String getItemname() {
            return itemname;
        }

        public String getItemvalue() {
            return itemvalue;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public void setItemvalue(String itemvalue) {
            this.itemvalue = itemvalue;
        }

    }

    //投资项目信息详情(投标记录)
    public static class Toubiao implements Parcelable {
        /**
         * These four fields have package access, so classes in this package can read them without
         * the getters; they are declared in a different order from the one writeToParcel uses.
         */
        String uname;
        String biddate;
        String bidmoney;
        String packmoney;

        public String getBiddate() {
            return biddate;
        }

        public String getBidmoney() {
            return bidmoney;
        }

        public String getPackmoney() {
            return packmoney;
        }

        public String getUname() {
            return uname;
        }

        public void setBiddate(String biddate) {
            this.biddate = biddate;
        }

        public void setBidmoney(String bidmoney) {
            this.bidmoney = bidmoney;
        }

        public void setPackmoney(String packmoney) {
            this.packmoney = packmoney;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        @Override
        public int describeContents() {
            // Zero tells Android the parcel carries no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order biddate, bidmoney, packmoney, uname; whatever CREATOR reads
            // back must follow this same order, or values land in the wrong fields.
            dest.writeString(biddate);
            dest.writeString(bidmoney);
            dest.writeString(packmoney);
            dest.writeString(uname);
        }

        /**
         * Android looks up this public static field by name to rebuild Toubiao objects from a
         * Parcel; here it is an instance of ToubiaoCreator.
         */
        public static final Creator<Toubiao> CREATOR = new ToubiaoCreator();

    }

    //投资项目信息详情(用户信息)
    public class User {
        /**
         * 可用红包数量
         */
        private String avaipack;
        private String avaibalance;

        /**
         * Returns null until setAvaibalance is called, because no default is assigned.
         */
        public String getAvaibalance() {
            return avaibalance;
        }

        public String getAvaipack() {
            return avaipack;
        }

        public void setAvaibalance(String avaibalance) {
            this.avaibalance = avaibalance;
        }

        public void setAvaipack(String avaipack) {
            this.avaipack = avaipack;
        }

    }
}
