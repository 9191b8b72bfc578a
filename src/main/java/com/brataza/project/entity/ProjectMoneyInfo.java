/*
 * Holds a set of string values carried alongside the BaseEntity fields, each read and written
 * through plain accessors with no checks or conversion.
 */
package com.brataza.project.entity;

import com.brataza.app.entity.BaseEntity;

public class ProjectMoneyInfo extends BaseEntity {
  
	private String investmin;
	private String hbsm;
	private String kyhb;
	private String jd;
    private String zhye;
	private String ktje;
	
	public String getHbsm() {
		return hbsm;
	}

	public String getInvestmin() {
		return investmin;
	}

	public String getJd() {
		return jd;
	}

	public String getKtje() {
		return ktje;
	}

	public String getKyhb() {
		return kyhb;
	}
	/**
	 * getMinAmount and getInvestmin return the same field, so either name reads one value.
	 */
	public String getMinAmount(){
	    return investmin;
	}

	public String getZhye() {
		return zhye;
	}

	public void setHbsm(String hbsm) {
		this.hbsm = hbsm;
	}

	public void setInvestmin(String investmin) {
		this.investmin = investmin;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public void setKtje(String ktje) {
		this.ktje = ktje;
	}

	public void setKyhb(String kyhb) {
		this.kyhb = kyhb;
	}

	/**
	 * setMinAmount also writes investmin, so whichever of it or setInvestmin runs last decides the
	 * value both getters return.
	 */
	public void setMinAmount(String minAmount){
	    this.investmin = minAmount;
	}

	public void setZhye(String zhye) {
		this.zhye = zhye;
	}


}
