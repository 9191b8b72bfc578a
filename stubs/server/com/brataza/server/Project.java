// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * A project seeking money (seed.json "projects"); what it raised is the sum of its bids.
 * Status as the app reads it: 2 open, 3 full, 4 repaying, 5 settled.
 */
public final class Project {
	public static final String OPEN = "2";
	public static final String FULL = "3";
	public static final String REPAYING = "4";
	public static final String SETTLED = "5";

	public final String id;
	public final String title;
	/** 信用标, 担保标 or 抵押标. */
	public final String category;
	public final String borrower;
	/** Annual rate and annual reward rate in percent. */
	public final BigDecimal rate;
	public final BigDecimal reward;
	/** 1: no reward shown, 2 and 3: the reward is shown next to the rate. */
	public final String rewardType;
	public final int period;
	/** 月, 天 or 年. */
	public final String unit;
	/** One of Plans' repayment types. */
	public final String repayType;
	public final BigDecimal money;
	public final BigDecimal min;
	public final LocalDateTime opens;
	public String status;
	/** Bids in the order made. */
	public final List<Investment> investments = new ArrayList<Investment>();

	/** From a seed entry; openInHours counts from now (negative: already open). */
	Project(JsonObject seed, LocalDateTime now) {
		id = seed.get("id").getAsString();
		title = seed.get("title").getAsString();
		category = seed.get("category").getAsString();
		borrower = seed.get("borrower").getAsString();
		rate = seed.get("rate").getAsBigDecimal();
		reward = seed.get("reward").getAsBigDecimal();
		rewardType = seed.get("rewardType").getAsString();
		period = seed.get("period").getAsInt();
		unit = seed.get("unit").getAsString();
		repayType = seed.get("repayType").getAsString();
		money = seed.get("money").getAsBigDecimal();
		min = seed.get("min").getAsBigDecimal();
		opens = now.plusHours(seed.get("openInHours").getAsLong()).withNano(0);
		status = seed.get("status").getAsString();
	}

	public BigDecimal raised() {
		BigDecimal sum = BigDecimal.ZERO;
		for (Investment investment : investments) {
			sum = sum.add(investment.amount);
		}
		return sum;
	}

	/** What can still be invested. */
	public BigDecimal left() {
		return money.subtract(raised());
	}

	/** Percent raised, two decimals. */
	String progress() {
		return raised().multiply(BigDecimal.valueOf(100)).divide(money, 2, RoundingMode.DOWN).toPlainString();
	}

	/** Rate plus reward, the annual percent the plans pay. */
	BigDecimal yearRate() {
		return rate.add(reward);
	}
}
