// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * An interest coupon handed out at registration: apr percent on top of a bid's rate until its end.
 * The app sends none with a bid, so none is ever used.
 */
public final class InterestCard {
	public final String id;
	public final String num;
	public final String name;
	public final BigDecimal apr;
	public final LocalDateTime created;
	public final LocalDateTime end;
	public boolean used;

	InterestCard(String id, String num, String name, BigDecimal apr, LocalDateTime created, LocalDateTime end) {
		this.id = id;
		this.num = num;
		this.name = name;
		this.apr = apr;
		this.created = created;
		this.end = end;
	}

	/** The status group the coupon list asks for: 01 unused, 23 used, 4 expired. */
	String group(LocalDateTime now) {
		if (used) {
			return "23";
		}
		return now.isAfter(end) ? "4" : "01";
	}
}
