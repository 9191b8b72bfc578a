// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户记录的路径：投资记录（按状态）、回款计划、按月的回款记录、交易记录（按类型与时段）。
 */
final class RecordHandlers {

	private RecordHandlers() {
	}

	static void register(LendingServer server) {
		server.on("getMyLend/", true, RecordHandlers::investments);
		server.on("getMyPayPlan/", true, RecordHandlers::payPlan);
		server.on("repayLog/", true, RecordHandlers::repayLog);
		server.on("getTradeDetail/", true, RecordHandlers::trades);
	}

	/** status: 1 raising, 6 repaying, 7 repaid; data: the user's investments in it, newest first. */
	static Reply investments(Call c) {
		List<Row> rows = new ArrayList<Row>();
		for (Investment investment : c.server.investments) {
			if (investment.owner == c.user && investment.status().equals(c.param("status"))) {
				Project p = investment.project;
				rows.add(0, new Row().with("investid", investment.id).with("sn", investment.id).with("borrid", p.id)
						.with("title", p.title).with("bidmoney", Format.money(investment.amount))
						.with("packmoney", Format.money(investment.packet)).with("biddate", Format.time(investment.time))
						.with("period", String.valueOf(p.period)).with("timeunit", p.unit)
						.with("status", investment.status())
						.with("ys", Format.money(investment.paidTo(c.user)))
						.with("ws", Format.money(investment.owed())));
			}
		}
		return Reply.ok("查询成功").data(rows);
	}

	/** investid (borrid also sent); data: the investment's plan, one row per instalment. */
	static Reply payPlan(Call c) {
		Investment investment = c.server.investment(c.param("investid"));
		if (investment == null || investment.owner != c.user) {
			return Reply.fail("投资记录不存在");
		}
		List<Row> rows = new ArrayList<Row>();
		for (PlanItem item : investment.plan) {
			boolean paid = item.paid != null;
			rows.add(new Row().with("paydate", Format.day(item.date)).with("type", item.kind())
					.with("money", Format.money(item.money())).with("spaydate", paid ? Format.day(item.paid) : "")
					.with("ys", Format.money(paid ? item.money() : BigDecimal.ZERO))
					.with("ws", Format.money(paid ? BigDecimal.ZERO : item.money())));
		}
		return Reply.ok("查询成功").data(rows);
	}

	/**
	 * page, limit (months); data: the instalments of the user's investments by month, oldest
	 * first (mouth "yyyy-MM", detail: date, type 已收/待收 and what it holds, amount).
	 */
	static Reply repayLog(Call c) {
		Map<String, List<Row>> months = new LinkedHashMap<String, List<Row>>();
		List<PlanItem> items = new ArrayList<PlanItem>();
		for (Investment investment : c.server.investments) {
			for (PlanItem item : investment.plan) {
				if (item.paidTo == c.user || item.paid == null && investment.owner == c.user) {
					items.add(item);
				}
			}
		}
		items.sort((a, b) -> a.date.compareTo(b.date));
		for (PlanItem item : items) {
			String month = Format.day(item.date).substring(0, 7);
			if (!months.containsKey(month)) {
				months.put(month, new ArrayList<Row>());
			}
			months.get(month).add(new Row().with("date", Format.day(item.date))
					.with("type", (item.paid == null ? "待收" : "已收") + item.kind())
					.with("amount", Format.money(item.money())));
		}
		List<Row> rows = new ArrayList<Row>();
		for (Map.Entry<String, List<Row>> month : months.entrySet()) {
			rows.add(new Row().with("mouth", month.getKey()).with("detail", month.getValue()));
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/**
	 * tradetype ("0" all, else a Trade code), period (1w, 1m, 1y back from now; else all); data:
	 * the user's trades, newest first (tradetype is the name, income signed).
	 */
	static Reply trades(Call c) {
		LocalDateTime from = since(c.param("period"));
		List<Row> rows = new ArrayList<Row>();
		for (Trade trade : c.user.trades) {
			boolean type = c.param("tradetype").equals("0") || c.param("tradetype").equals(trade.code);
			if (type && (from == null || !trade.time.isBefore(from))) {
				String income = Format.money(trade.income);
				rows.add(0, new Row().with("billno", trade.billno).with("borrid", trade.borrid)
						.with("tradetype", trade.name()).with("income", trade.income.signum() > 0 ? "+" + income : income)
						.with("tradedate", Format.time(trade.time)).with("remark", trade.remark)
						.with("uname", c.user.uname));
			}
		}
		return Reply.ok("查询成功").data(rows);
	}

	private static LocalDateTime since(String period) {
		LocalDateTime now = LocalDateTime.now();
		switch (period) {
			case "1w":
				return now.minusWeeks(1);
			case "1m":
				return now.minusMonths(1);
			case "1y":
				return now.minusYears(1);
			default:
				return null;
		}
	}
}
