// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Repayment plans. Interest runs at the project's rate plus reward; a plan's instalments add up to
 * the principal plus its interest exactly (the last instalment takes what rounding left over).
 */
final class Plans {
	/** 到期还本付息: one instalment at the end. */
	static final String BULLET = "1";
	/** 按月付息，到期还本: interest monthly, the principal with the last. */
	static final String MONTHLY_INTEREST = "2";
	/** 等额本息: equal monthly instalments. */
	static final String EQUAL_INSTALMENTS = "3";

	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);
	private static final MathContext EXACT = MathContext.DECIMAL64;

	private Plans() {
	}

	static String name(String repayType) {
		if (MONTHLY_INTEREST.equals(repayType)) {
			return "按月付息，到期还本";
		}
		return EQUAL_INSTALMENTS.equals(repayType) ? "等额本息" : "到期还本付息";
	}

	/**
	 * Simple interest on the amount for the whole term, as the app's calculator works it out:
	 * rate × amount × period, per year, per twelfth of a year or per 365th by the unit.
	 */
	static BigDecimal interest(Project project, BigDecimal amount) {
		BigDecimal interest = amount.multiply(project.yearRate()).multiply(BigDecimal.valueOf(project.period))
				.divide(HUNDRED, EXACT);
		if ("月".equals(project.unit)) {
			interest = interest.divide(BigDecimal.valueOf(12), EXACT);
		} else if ("天".equals(project.unit)) {
			interest = interest.divide(BigDecimal.valueOf(365), EXACT);
		}
		return interest.setScale(2, RoundingMode.HALF_UP);
	}

	/** The plan of a bid of amount made on start; monthly types fall back to one instalment for days. */
	static List<PlanItem> build(Project project, BigDecimal amount, LocalDate start) {
		int months = "月".equals(project.unit) ? project.period : "年".equals(project.unit) ? project.period * 12 : 0;
		if (months > 0 && MONTHLY_INTEREST.equals(project.repayType)) {
			return monthlyInterest(amount, interest(project, amount), months, start);
		}
		if (months > 0 && EQUAL_INSTALMENTS.equals(project.repayType)) {
			return equalInstalments(project, amount, months, start);
		}
		List<PlanItem> plan = new ArrayList<PlanItem>();
		plan.add(new PlanItem(end(project, start), amount, interest(project, amount)));
		return plan;
	}

	private static LocalDate end(Project project, LocalDate start) {
		if ("天".equals(project.unit)) {
			return start.plusDays(project.period);
		}
		return "年".equals(project.unit) ? start.plusYears(project.period) : start.plusMonths(project.period);
	}

	private static List<PlanItem> monthlyInterest(BigDecimal amount, BigDecimal total, int months, LocalDate start) {
		BigDecimal each = total.divide(BigDecimal.valueOf(months), 2, RoundingMode.DOWN);
		List<PlanItem> plan = new ArrayList<PlanItem>();
		for (int month = 1; month < months; month++) {
			plan.add(new PlanItem(start.plusMonths(month), BigDecimal.ZERO, each));
		}
		BigDecimal last = total.subtract(each.multiply(BigDecimal.valueOf(months - 1)));
		plan.add(new PlanItem(start.plusMonths(months), amount, last));
		return plan;
	}

	/** Instalment = P·r(1+r)^n / ((1+r)^n − 1), r the monthly rate; interest on what is still owed. */
	private static List<PlanItem> equalInstalments(Project project, BigDecimal amount, int months, LocalDate start) {
		BigDecimal r = project.yearRate().divide(HUNDRED.multiply(BigDecimal.valueOf(12)), EXACT);
		BigDecimal grown = BigDecimal.ONE.add(r).pow(months, EXACT);
		BigDecimal instalment = amount.multiply(r).multiply(grown)
				.divide(grown.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
		List<PlanItem> plan = new ArrayList<PlanItem>();
		BigDecimal owed = amount;
		for (int month = 1; month <= months; month++) {
			BigDecimal interest = owed.multiply(r).setScale(2, RoundingMode.HALF_UP);
			BigDecimal principal = month == months ? owed : instalment.subtract(interest);
			plan.add(new PlanItem(start.plusMonths(month), principal, interest));
			owed = owed.subtract(principal);
		}
		return plan;
	}
}
