// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * One entry of a user's trade log; income is negative for money going out. The codes are those
 * the transaction filter sends; the transfer codes are the stand-in's own (seen under 全部 only).
 */
public final class Trade {
	public static final String RECHARGE = "3";
	public static final String WITHDRAW = "4";
	public static final String BID = "7";
	public static final String REPAYMENT = "9";
	public static final String TRANSFER_BUY = "21";
	public static final String TRANSFER_SELL = "22";

	public final String billno;
	public final String code;
	public final BigDecimal income;
	public final LocalDateTime time;
	/** The project concerned, "" for none. */
	public final String borrid;
	public final String remark;

	Trade(String billno, String code, BigDecimal income, LocalDateTime time, String borrid, String remark) {
		this.billno = billno;
		this.code = code;
		this.income = income;
		this.time = time;
		this.borrid = borrid;
		this.remark = remark;
	}

	/** The name the app shows for the code. */
	String name() {
		switch (code) {
			case RECHARGE:
				return "充值";
			case WITHDRAW:
				return "提现";
			case BID:
				return "投标冻结";
			case REPAYMENT:
				return "用户收到还款";
			case TRANSFER_BUY:
				return "购买债权";
			default:
				return "转让债权";
		}
	}
}
