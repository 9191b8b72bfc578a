// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * One bid and the investment it made: the principal lent, the red packet that paid part of it,
 * the repayment plan made at bidding, and who holds it now (a transfer changes the holder).
 */
public final class Investment {
	public final String id;
	public final Project project;
	public final User bidder;
	public User owner;
	public final LocalDateTime time;
	public final BigDecimal amount;
	/** The red packet's amount, zero without one. */
	public final BigDecimal packet;
	public final List<PlanItem> plan;
	/** The red packet the bid earned to share with friends, or null. */
	public BigDecimal shareRed;

	Investment(String id, Project project, User bidder, LocalDateTime time, BigDecimal amount, BigDecimal packet,
			List<PlanItem> plan) {
		this.id = id;
		this.project = project;
		this.bidder = bidder;
		this.owner = bidder;
		this.time = time;
		this.amount = amount;
		this.packet = packet;
		this.plan = plan;
	}

	public List<PlanItem> unpaid() {
		List<PlanItem> items = new ArrayList<PlanItem>();
		for (PlanItem item : plan) {
			if (item.paid == null) {
				items.add(item);
			}
		}
		return items;
	}

	public BigDecimal unpaidPrincipal() {
		BigDecimal sum = BigDecimal.ZERO;
		for (PlanItem item : unpaid()) {
			sum = sum.add(item.principal);
		}
		return sum;
	}

	public BigDecimal unpaidInterest() {
		BigDecimal sum = BigDecimal.ZERO;
		for (PlanItem item : unpaid()) {
			sum = sum.add(item.interest);
		}
		return sum;
	}

	/** What the plan still owes: the unpaid principal and interest. */
	BigDecimal owed() {
		return unpaidPrincipal().add(unpaidInterest());
	}

	/** What the plan paid to the user. */
	BigDecimal paidTo(User user) {
		BigDecimal sum = BigDecimal.ZERO;
		for (PlanItem item : plan) {
			if (item.paidTo == user) {
				sum = sum.add(item.money());
			}
		}
		return sum;
	}

	/** As the investment records read it: 1 while the project raises money, 6 repaying, 7 repaid. */
	public String status() {
		if (unpaid().isEmpty()) {
			return "7";
		}
		return Project.OPEN.equals(project.status) ? "1" : "6";
	}
}
