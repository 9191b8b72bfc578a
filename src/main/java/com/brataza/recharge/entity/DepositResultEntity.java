/*
 * Models the reply to a deposit: a BaseEntity whose data field holds one DepositResult with
 * balance, limit, freeze, deposit and points figures plus the trade status, all as strings.
 */
package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

public class DepositResultEntity extends BaseEntity {
	/**
	 * Stays null until setData is called.
	 */
	private DepositResult data;

	public DepositResult getData() {
		return data;
	}

	public void setData(DepositResult data) {
		this.data = data;
	}

	/**
	 * An inner, non-static class like Deposit, so creating one by hand needs an enclosing
	 * DepositResultEntity instance.
	 */
	public class DepositResult {
		private String avaibalance; // 可投金额
		private String avarate; // 平均收率
		private String balance; // 账户余额
		private String credit; // 最高额度
		private String deposit; // 充值金额
		private String freeze; // 冻结额度
		/**
		 * The only field without a description; like the others it is a string with no parsing or
		 * checks.
		 */
		private String mempoints;
		private String tradeSatus; // 交易状态

		public String getAvaibalance() {
			return avaibalance;
		}

		public String getAvarate() {
			return avarate;
		}

		public String getBalance() {
			return balance;
		}

		public String getCredit() {
			return credit;
		}

		public String getDeposit() {
			return deposit;
		}

		public String getFreeze() {
			return freeze;
		}

		public String getMempoints() {
			return mempoints;
		}

		public String getTradeSatus() {
			return tradeSatus;
		}

		public void setAvaibalance(String avaibalance) {
			this.avaibalance = avaibalance;
		}

		public void setAvarate(String avarate) {
			this.avarate = avarate;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public void setCredit(String credit) {
			this.credit = credit;
		}

		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}

		public void setFreeze(String freeze) {
			this.freeze = freeze;
		}

		public void setMempoints(String mempoints) {
			this.mempoints = mempoints;
		}

		public void setTradeSatus(String tradeSatus) {
			this.tradeSatus = tradeSatus;
		}

	}
}
