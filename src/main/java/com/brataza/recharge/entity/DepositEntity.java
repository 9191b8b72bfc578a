/*
 * Models a deposit response: a BaseEntity whose data field holds one Deposit record with card,
 * device, batch, sequence and amount fields. Every field is a string except pan, which is a byte
 * array. Amounts such as tradeMoney, deposit and chargeFee are never parsed or checked here, so
 * callers must convert and validate them themselves.
 */
package com.brataza.recharge.entity;

import com.brataza.app.entity.BaseEntity;

public class DepositEntity extends BaseEntity {
	/**
	 * Stays null until setData is called; getData does not create a default Deposit.
	 */
	private Deposit data;

	public Deposit getData() {
		return data;
	}

	public void setData(Deposit data) {
		this.data = data;
	}

	/**
	 * Deposit is an inner, non-static class, so code that creates one by hand needs an enclosing
	 * DepositEntity, as in entity.new Deposit().
	 */
	public class Deposit {
		private String batchNo;
		private String cardMingWen;
		private String cardType;
		private String cardValidDate;
		private String cd2;
		private String cd3;
		private String chargeFee;
		private String dealerID;
		private String deposit;
		private String deviceID;
		private String entryMode;
		private String field55;
		private String msgCode;
		private String msgType;
		private String netManageCode;
		/**
		 * The only non-string field: setPan stores the array reference it is given and getPan
		 * hands back that same array, so a change made through either reference shows up in this
		 * record.
		 */
		private byte[] pan;
		private String seqNo;
		private String systemNO;
		private String t5f34;
		/**
		 * Amount kept as text; this class enforces no numeric format or range on it.
		 */
		private String tradeMoney;
		/**
		 * The spelling is carried into the bean property through getTradeSatus and setTradeSatus,
		 * so renaming the field means renaming both accessors together.
		 */
		private String tradeSatus;
		public String getBatchNo() {
			return batchNo;
		}
		public String getCardMingWen() {
			return cardMingWen;
		}
		public String getCardType() {
			return cardType;
		}
		public String getCardValidDate() {
			return cardValidDate;
		}
		public String getCd2() {
			return cd2;
		}
		public String getCd3() {
			return cd3;
		}
		public String getChargeFee() {
			return chargeFee;
		}
		public String getDealerID() {
			return dealerID;
		}
		public String getDeposit() {
			return deposit;
		}
		public String getDeviceID() {
			return deviceID;
		}
		public String getEntryMode() {
			return entryMode;
		}
		public String getField55() {
			return field55;
		}
		public String getMsgCode() {
			return msgCode;
		}
		public String getMsgType() {
			return msgType;
		}
		public String getNetManageCode() {
			return netManageCode;
		}
		public byte[] getPan() {
			return pan;
		}
		public String getSeqNo() {
			return seqNo;
		}
		public String getSystemNO() {
			return systemNO;
		}
		public String getT5f34() {
			return t5f34;
		}
		public String getTradeMoney() {
			return tradeMoney;
		}
		public String getTradeSatus() {
			return tradeSatus;
		}
		public void setBatchNo(String batchNo) {
			this.batchNo = batchNo;
		}
		public void setCardMingWen(String cardMingWen) {
			this.cardMingWen = cardMingWen;
		}
		public void setCardType(String cardType) {
			this.cardType = cardType;
		}
		public void setCardValidDate(String cardValidDate) {
			this.cardValidDate = cardValidDate;
		}
		public void setCd2(String cd2) {
			this.cd2 = cd2;
		}
		public void setCd3(String cd3) {
			this.cd3 = cd3;
		}
		public void setChargeFee(String chargeFee) {
			this.chargeFee = chargeFee;
		}
		public void setDealerID(String dealerID) {
			this.dealerID = dealerID;
		}
		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}
		public void setDeviceID(String deviceID) {
			this.deviceID = deviceID;
		}
		public void setEntryMode(String entryMode) {
			this.entryMode = entryMode;
		}
		public void setField55(String field55) {
			this.field55 = field55;
		}
		public void setMsgCode(String msgCode) {
			this.msgCode = msgCode;
		}
		public void setMsgType(String msgType) {
			this.msgType = msgType;
		}
		public void setNetManageCode(String netManageCode) {
			this.netManageCode = netManageCode;
		}
		public void setPan(byte[] pan) {
			this.pan = pan;
		}
		public void setSeqNo(String seqNo) {
			this.seqNo = seqNo;
		}
		public void setSystemNO(String systemNO) {
			this.systemNO = systemNO;
		}
		public void setT5f34(String t5f34) {
			this.t5f34 = t5f34;
		}
		public void setTradeMoney(String tradeMoney) {
			this.tradeMoney = tradeMoney;
		}
		public void setTradeSatus(String tradeSatus) {
			this.tradeSatus = tradeSatus;
		}
	}
}
