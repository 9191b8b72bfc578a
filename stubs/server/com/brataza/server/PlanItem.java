// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * One instalment of an investment's repayment plan.
 */
public final class PlanItem {
	public final LocalDate date;
	public final BigDecimal principal;
	public final BigDecimal interest;
	/** The day it was repaid and to whom; null while unpaid. */
	public LocalDate paid;
	public User paidTo;

	PlanItem(LocalDate date, BigDecimal principal, BigDecimal interest) {
		this.date = date;
		this.principal = principal;
		this.interest = interest;
	}

	public BigDecimal money() {
		return principal.add(interest);
	}

	/** 本息, 本金 or 利息, by what the instalment holds. */
	String kind() {
		if (principal.signum() > 0) {
			return interest.signum() > 0 ? "本息" : "本金";
		}
		return "利息";
	}
}
