/*
 * Carries one AutoInvest settings object in the data field next to the inherited BaseEntity
 * members. The nested AutoInvest class holds min/max bounds for apr and term, two option lists,
 * amounts, counts, an open flag and two status strings, all stored as given with no validation or
 * conversion.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class GetAutoInvest extends BaseEntity {
	private AutoInvest data;

	public AutoInvest getData() {
		return data;
	}

	public void setData(AutoInvest data) {
		this.data = data;
	}

	/**
	 * This is an inner class, not a static nested one, so each instance is tied to an enclosing
	 * GetAutoInvest. Outside the outer class it can only be created as outer.new AutoInvest().
	 */
	public class AutoInvest {
		/**
		 * Each bound is kept as a separate string. Any rule that min must not exceed max, or that
		 * the values are numeric, is up to the code that fills or reads them.
		 */
		private String aprMax;
		private String aprMin;
		/**
		 * The setter keeps the caller's list reference and the getter hands back that same list,
		 * so edits made through either one show in this object.
		 */
		private List<String> aprParams;
		private String holdAmount;
		private String investNum;
		/**
		 * The open flag is a string rather than a boolean, so callers compare its text instead of
		 * testing it directly.
		 */
		private String isOpen;
		private String oneInvestAmount;
		private String orderIndex;
		private String statusApr;
		private String statusTerm;
		private String termMax;
		private String termMin;
		private List<String> termParams;
		public String getAprMax() {
			return aprMax;
		}
		public String getAprMin() {
			return aprMin;
		}
		public List<String> getAprParams() {
			return aprParams;
		}
		public String getHoldAmount() {
			return holdAmount;
		}
		public String getInvestNum() {
			return investNum;
		}
		public String getIsOpen() {
			return isOpen;
		}
		public String getOneInvestAmount() {
			return oneInvestAmount;
		}
		public String getOrderIndex() {
			return orderIndex;
		}
		public String getStatusApr() {
			return statusApr;
		}
		public String getStatusTerm() {
			return statusTerm;
		}
		public String getTermMax() {
			return termMax;
		}
		public String getTermMin() {
			return termMin;
		}
		public List<String> getTermParams() {
			return termParams;
		}
		public void setAprMax(String aprMax) {
			this.aprMax = aprMax;
		}
		public void setAprMin(String aprMin) {
			this.aprMin = aprMin;
		}
		public void setAprParams(List<String> aprParams) {
			this.aprParams = aprParams;
		}
		public void setHoldAmount(String holdAmount) {
			this.holdAmount = holdAmount;
		}
		public void setInvestNum(String investNum) {
			this.investNum = investNum;
		}
		public void setIsOpen(String isOpen) {
			this.isOpen = isOpen;
		}
		public void setOneInvestAmount(String oneInvestAmount) {
			this.oneInvestAmount = oneInvestAmount;
		}
		public void setOrderIndex(String orderIndex) {
			this.orderIndex = orderIndex;
		}
		public void setStatusApr(String statusApr) {
			this.statusApr = statusApr;
		}
		public void setStatusTerm(String statusTerm) {
			this.statusTerm = statusTerm;
		}
		public void setTermMax(String termMax) {
			this.termMax = termMax;
		}
		public void setTermMin(String termMin) {
			this.termMin = termMin;
		}
		public void setTermParams(List<String> termParams) {
			this.termParams = termParams;
		}
		
	}
}
