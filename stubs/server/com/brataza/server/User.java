// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个注册用户在替身里的全部状态；测试可直接读写这些字段。
 */
public final class User {
	public final String id;
	/** Registration makes the mobile the user name. */
	public final String mobile;
	public final String uname;
	public String password;
	/** Trade password; null until set. */
	public String payPassword;
	/** Name and ID number once real-name authentication succeeds; null before. */
	public String realName;
	public String idNo;
	/** Refused real-name attempts (an ID number bound to another account). */
	public int realNameRefusals;
	/** Id of the user who referred this one, or null. */
	public String referrerId;
	/** Available balance. */
	public BigDecimal balance = BigDecimal.ZERO;
	/** The bound card, or null. */
	public BoundCard card;
	/** Days signed in, in order. */
	public final List<LocalDate> signDays = new ArrayList<LocalDate>();
	/** Every change of points; the points held are their sum. */
	public final List<PointRecord> pointRecords = new ArrayList<PointRecord>();
	/** The trade log, oldest first. */
	public final List<Trade> trades = new ArrayList<Trade>();
	public final List<RedPacket> redPackets = new ArrayList<RedPacket>();
	public final List<InterestCard> interestCards = new ArrayList<InterestCard>();
	/** The card authorised for the server's own pay channel, or null. */
	public BoundCard channelCard;
	/** Automatic bidding as last saved, by the form's field names; empty until saved. */
	public final Map<String, String> autoBid = new HashMap<String, String>();
	/** Automatic re-investing: on or off, the amount kept back, the day it was switched on. */
	public boolean autoRenew;
	public BigDecimal reserveAmount = BigDecimal.ZERO;
	public LocalDate autoRenewSince;
	/** Set by a checked SMS code, used up by resetting the trade password. */
	boolean payResetAllowed;

	User(String id, String mobile, String password) {
		this.id = id;
		this.mobile = mobile;
		this.uname = mobile;
		this.password = password;
	}

	/** Records the trade and moves its income (negative: money going out) into the balance. */
	void book(Trade trade) {
		balance = balance.add(trade.income);
		trades.add(trade);
	}

	public int points() {
		int sum = 0;
		for (PointRecord record : pointRecords) {
			sum += record.point;
		}
		return sum;
	}
}
