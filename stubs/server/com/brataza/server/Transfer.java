// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/**
 * An investment put on sale in the transfer market: what its plan still owed when listed (a
 * repayment ends the sale), the price, and the fee taken from the seller's proceeds.
 */
public final class Transfer {
	public static final String ON_SALE = "1";
	public static final String SOLD = "2";
	public static final String CANCELLED = "3";

	public final String id;
	public final Investment investment;
	public final User seller;
	public final BigDecimal principal;
	public final BigDecimal interest;
	public final BigDecimal price;
	public final BigDecimal fee;
	public final LocalDateTime listed;
	/** Days it stays on sale. */
	public final int days;
	public String status = ON_SALE;
	public User buyer;
	public LocalDateTime sold;

	Transfer(String id, Investment investment, User seller, BigDecimal price, BigDecimal fee, LocalDateTime listed, int days) {
		this.id = id;
		this.investment = investment;
		this.seller = seller;
		this.principal = investment.unpaidPrincipal();
		this.interest = investment.unpaidInterest();
		this.price = price;
		this.fee = fee;
		this.listed = listed;
		this.days = days;
	}

	/** Listed, neither sold nor cancelled, and its days not yet over. */
	public boolean onSale(LocalDateTime now) {
		return ON_SALE.equals(status) && now.isBefore(listed.plusDays(days));
	}

	/** What the buyer gets: the principal and interest still owed when listed. */
	public BigDecimal owed() {
		return principal.add(interest);
	}

	/** Days left on sale, counting today. */
	long daysLeft(LocalDateTime now) {
		return Math.max(0, ChronoUnit.DAYS.between(now.toLocalDate(), listed.plusDays(days).toLocalDate()));
	}
}
