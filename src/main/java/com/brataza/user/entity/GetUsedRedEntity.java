/*
 * Holds a list of SendRedEntity records next to the inherited BaseEntity members. Each record
 * keeps an amount, a creation time, an investId, an isCangrant flag and a share URL, all as plain
 * strings.
 */
package com.brataza.user.entity;

import com.brataza.app.entity.BaseEntity;

import java.util.List;

public class GetUsedRedEntity extends BaseEntity{
	
	/**
	 * The setter stores the given list reference as-is, so this is null until set and shares later
	 * changes with the caller's list.
	 */
	private List<SendRedEntity> data;

	public List<SendRedEntity> getData() {
		return data;
	}

	public void setData(List<SendRedEntity> data) {
		this.data = data;
	}

	/**
	 * As an inner class, each SendRedEntity needs an enclosing GetUsedRedEntity instance to be
	 * created (outer.new SendRedEntity()).
	 */
	public class SendRedEntity {
		private String amount;
		private String createTime;
		private String investId;
		private String isCangrant;
		private String shareUrl;
		public String getAmount() {
			return amount;
		}
		public String getCreateTime() {
			return createTime;
		}
		public String getInvestId() {
			return investId;
		}
		public String getIsCangrant() {
			return isCangrant;
		}
		public String getShareUrl() {
			return shareUrl;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setInvestId(String investId) {
			this.investId = investId;
		}
		public void setIsCangrant(String isCangrant) {
			this.isCangrant = isCangrant;
		}
		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}
		
	}
}
