// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * A red packet: pays its amount of a bid of at least amount / userWay × 100 (userWay is a
 * percent), once, until its last day.
 */
public final class RedPacket {
	public final String id;
	public final BigDecimal amount;
	public final BigDecimal userWay;
	public final String scene;
	public final LocalDate end;
	/** The investment it paid part of, or null while unused. */
	public String usedBy;

	RedPacket(String id, BigDecimal amount, BigDecimal userWay, String scene, LocalDate end) {
		this.id = id;
		this.amount = amount;
		this.userWay = userWay;
		this.scene = scene;
		this.end = end;
	}

	boolean expired(LocalDate today) {
		return today.isAfter(end);
	}

	/** Unused and not expired. */
	boolean usable(LocalDate today) {
		return usedBy == null && !expired(today);
	}

	/** Whether a bid of bid may use it. */
	boolean fits(BigDecimal bid) {
		return bid.multiply(userWay).compareTo(amount.multiply(BigDecimal.valueOf(100))) >= 0;
	}
}
