// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * 债权转让的路径：转让市场（列表、详情、购买），我的转让（可转让、转让中、已转让、详情、发布、撤消），
 * 认购记录（持有、已回款）。债权是一笔投资未回的本息；买方付价，卖方得价减手续费（seed.json
 * 的 transfer），投资归买方。启动时 market 里的种子用户投标并挂出转让。
 */
final class TransferHandlers {

	private TransferHandlers() {
	}

	static void register(LendingServer server) {
		seedMarket(server);
		server.on("transferListNew/", false, TransferHandlers::market);
		server.on("transferDetail/", false, TransferHandlers::marketDetail);
		server.on("saveBuyTransfer/", true, TransferHandlers::buy);
		server.on("transferUserList/", true, TransferHandlers::transferable);
		server.on("waitTransferUserList/", true, TransferHandlers::myTransfers);
		server.on("transferUserDetail/", true, TransferHandlers::transferableDetail);
		server.on("saveTrans/", true, TransferHandlers::sell);
		server.on("cancelTrans/", true, TransferHandlers::cancel);
		server.on("holdTransferUserList/", true, TransferHandlers::boughtHeld);
		server.on("repayTransferUserList/", true, TransferHandlers::boughtRepaid);
	}

	/** The seeded seller recharges, bids in the seeded projects and puts the investments on sale. */
	private static void seedMarket(LendingServer server) {
		JsonObject market = server.seed.getAsJsonObject("market");
		JsonObject who = market.getAsJsonObject("seller");
		User seller = server.addUser(who.get("mobile").getAsString(), who.get("password").getAsString());
		seller.payPassword = who.get("payPassword").getAsString();
		seller.realName = who.get("realName").getAsString();
		seller.idNo = who.get("idNo").getAsString();
		for (JsonElement entry : market.getAsJsonArray("transfers")) {
			JsonObject sale = entry.getAsJsonObject();
			BigDecimal amount = sale.get("amount").getAsBigDecimal();
			RechargeHandlers.recharge(server, seller, amount, server.nextId("D"));
			Investment investment = ProjectHandlers.invest(server, seller,
					server.project(sale.get("project").getAsString()), amount, null);
			list(server, investment, sale.get("price").getAsBigDecimal(), days(server));
		}
	}

	private static int days(LendingServer server) {
		return server.seed.getAsJsonObject("transfer").get("days").getAsInt();
	}

	private static BigDecimal feeRate(LendingServer server) {
		return server.seed.getAsJsonObject("transfer").get("feeRate").getAsBigDecimal();
	}

	private static void list(LendingServer server, Investment investment, BigDecimal price, int days) {
		BigDecimal fee = price.multiply(feeRate(server)).setScale(2, RoundingMode.HALF_UP);
		Transfer transfer = new Transfer(server.nextId("Z"), investment, investment.owner, price, fee,
				LocalDateTime.now().withNano(0), days);
		server.transfers.add(transfer);
	}

	/** The transfer of the investment now on sale, or null. */
	private static Transfer onSale(LendingServer server, Investment investment) {
		for (Transfer transfer : server.transfers) {
			if (transfer.investment == investment && transfer.onSale(LocalDateTime.now())) {
				return transfer;
			}
		}
		return null;
	}

	/** Days from the day to the investment's last instalment, at least 1. */
	private static long daysToEnd(Investment investment, LocalDate from) {
		return Math.max(1, ChronoUnit.DAYS.between(from, lastDay(investment)));
	}

	private static LocalDate lastDay(Investment investment) {
		return investment.plan.get(investment.plan.size() - 1).date;
	}

	/** The next unpaid instalment's day, or the last day when all are paid. */
	private static LocalDate nextDay(Investment investment) {
		List<PlanItem> unpaid = investment.unpaid();
		return unpaid.isEmpty() ? lastDay(investment) : unpaid.get(0).date;
	}

	/** The buyer's annual yield in percent: (owed − price) / price over the days to the end, from the sale or today. */
	private static String buyerYield(Transfer transfer) {
		LocalDate from = transfer.sold == null ? LocalDate.now() : transfer.sold.toLocalDate();
		long days = daysToEnd(transfer.investment, from);
		BigDecimal gain = transfer.owed().subtract(transfer.price);
		return gain.multiply(BigDecimal.valueOf(36500))
				.divide(transfer.price.multiply(BigDecimal.valueOf(days)), 2, RoundingMode.HALF_UP).toPlainString();
	}

	/** A repayment ends the sale of the investment: what it owes has changed. */
	static void endSale(LendingServer server, Investment investment) {
		Transfer transfer = onSale(server, investment);
		if (transfer != null) {
			transfer.status = Transfer.CANCELLED;
		}
	}

	/** page, limit; data: the transfers on sale and sold (nstatus 1, 2), newest first. */
	static Reply market(Call c) {
		LocalDateTime now = LocalDateTime.now();
		List<Row> rows = new ArrayList<Row>();
		for (Transfer t : c.server.transfers) {
			boolean sold = Transfer.SOLD.equals(t.status);
			if (sold || t.onSale(now)) {
				Investment investment = t.investment;
				rows.add(0, new Row().with("transferId", t.id).with("caption", investment.project.title)
						.with("sNickName", Format.masked(sold ? t.buyer : t.seller)).with("yearYield", buyerYield(t))
						.with("amount", Format.money(t.principal)).with("interest", Format.money(t.interest))
						.with("totalAmount", Format.money(t.owed())).with("price", Format.money(t.price))
						.with("feeInvest", Format.money(t.fee)).with("termTime", Format.day(lastDay(investment)))
						.with("effectiveTime", String.valueOf(t.daysLeft(now))).with("nstatus", sold ? "2" : "1")
						.with("transferTime", sold ? Format.time(t.sold) : ""));
			}
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/** transferId; data: the transfer as ZhaiquanInfo names its fields. */
	static Reply marketDetail(Call c) {
		Transfer t = c.server.transfer(c.param("transferId"));
		if (t == null || Transfer.CANCELLED.equals(t.status)) {
			return Reply.fail("该债权不存在");
		}
		Investment investment = t.investment;
		Project p = investment.project;
		return Reply.ok("查询成功").data(new Row().with("transferId", t.id).with("caption", p.title)
				.with("cateName", p.category).with("nickname", p.borrower)
				.with("amount", Format.money(t.principal)).with("interest", Format.money(t.interest))
				.with("totalAmount", Format.money(t.owed())).with("feeInvest", Format.money(t.fee))
				.with("createtime", Format.time(investment.time)).with("termtime", Format.day(lastDay(investment)))
				.with("transferName", Format.masked(t.seller)).with("suserId", t.seller.id)
				.with("userId", t.buyer == null ? "" : t.buyer.id).with("price", Format.money(t.price))
				.with("profit", Format.money(t.owed().subtract(t.price))).with("yield", buyerYield(t))
				.with("effectiveTime", String.valueOf(t.daysLeft(LocalDateTime.now())))
				.with("betweenDays", String.valueOf(daysToEnd(investment, LocalDate.now()))));
	}

	/** transferId, payPWD: the buyer pays the price, the seller gets it less the fee, the investment changes hands. */
	static Reply buy(Call c) {
		User buyer = c.user;
		Transfer t = c.server.transfer(c.param("transferId"));
		if (t == null || !t.onSale(LocalDateTime.now())) {
			return Reply.fail("该债权已售出或已下架");
		}
		if (t.seller == buyer) {
			return Reply.fail("不能购买自己转让的债权");
		}
		Reply refused = AccountHandlers.refusePayPassword(buyer, c.param("payPWD"));
		if (refused != null) {
			return refused;
		}
		if (buyer.balance.compareTo(t.price) < 0) {
			return Reply.fail("账户余额不足，请先充值");
		}
		LocalDateTime now = LocalDateTime.now().withNano(0);
		String borrid = t.investment.project.id;
		buyer.book(new Trade(c.server.nextId("S"), Trade.TRANSFER_BUY, t.price.negate(), now, borrid,
				"购买债权" + t.id));
		t.seller.book(new Trade(c.server.nextId("S"), Trade.TRANSFER_SELL, t.price.subtract(t.fee), now, borrid,
				"转让债权" + t.id + "，手续费" + Format.money(t.fee) + "元"));
		t.investment.owner = buyer;
		t.status = Transfer.SOLD;
		t.buyer = buyer;
		t.sold = now;
		return Reply.ok("购买成功");
	}

	/** page, limit; data: the user's investments with instalments to come that are not on sale. */
	static Reply transferable(Call c) {
		List<Row> rows = new ArrayList<Row>();
		for (Investment investment : c.server.investments) {
			if (investment.owner == c.user && !investment.unpaid().isEmpty() && onSale(c.server, investment) == null) {
				rows.add(0, new Row().with("investId", investment.id).with("caption", investment.project.title)
						.with("termTime", Format.day(nextDay(investment)))
						.with("surplusTerm", String.valueOf(investment.unpaid().size()))
						.with("totalTerm", String.valueOf(investment.plan.size()))
						.with("totalAmount", Format.money(investment.owed())));
			}
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/** nstatus 1 (on sale) or 2 (sold), page, limit; data: the user's transfers in that state. */
	static Reply myTransfers(Call c) {
		LocalDateTime now = LocalDateTime.now();
		boolean sold = c.param("nstatus").equals("2");
		List<Row> rows = new ArrayList<Row>();
		for (Transfer t : c.server.transfers) {
			if (t.seller == c.user && (sold ? Transfer.SOLD.equals(t.status) : t.onSale(now))) {
				Investment investment = t.investment;
				rows.add(0, new Row().with("transferId", t.id).with("borrowId", investment.project.id)
						.with("caption", investment.project.title).with("price", Format.money(t.price))
						.with("feeDebt", Format.money(t.fee)).with("totalAmount", Format.money(t.owed()))
						.with("surplusTerm", String.valueOf(investment.unpaid().size()))
						.with("totalTerm", String.valueOf(investment.plan.size()))
						.with("termTime", Format.day(lastDay(investment)))
						.with("transferTime", Format.time(sold ? t.sold : t.listed)));
			}
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/**
	 * investId; data: what the user may transfer (ZhuanrangInfo): what is owed, the fee at par
	 * (feeRate), the days it stays on sale, and the buyer's holding days (holdMinDays-holdMaxDays).
	 */
	static Reply transferableDetail(Call c) {
		Investment investment = c.server.investment(c.param("investId"));
		if (investment == null || investment.owner != c.user) {
			return Reply.fail("投资记录不存在");
		}
		Project p = investment.project;
		BigDecimal interest = investment.unpaidInterest();
		BigDecimal reward = interest.multiply(p.reward).divide(p.yearRate(), 2, RoundingMode.HALF_UP);
		long holdMax = daysToEnd(investment, LocalDate.now());
		int days = days(c.server);
		return Reply.ok("查询成功").data(new Row().with("investId", investment.id).with("caption", p.title)
				.with("cateName", p.category).with("nickname", p.borrower)
				.with("amount", Format.money(investment.unpaidPrincipal())).with("interest", Format.money(interest))
				.with("reward", Format.money(reward)).with("totalAmount", Format.money(investment.owed()))
				.with("feeInvest", Format.money(investment.unpaidPrincipal().multiply(feeRate(c.server))))
				.with("feeDebt", Format.rate(feeRate(c.server).movePointRight(2)) + "%")
				.with("yield", Format.rate(p.yearRate())).with("createtime", Format.time(investment.time))
				.with("termtime", Format.day(lastDay(investment))).with("transferDays", String.valueOf(days))
				.with("holdMaxDays", String.valueOf(holdMax))
				.with("holdMinDays", String.valueOf(Math.max(1, holdMax - days))));
	}

	/** investId, price, dateLimit (days on sale; rateDebt, also sent, is not kept): puts the investment on sale. */
	static Reply sell(Call c) {
		Investment investment = c.server.investment(c.param("investId"));
		BigDecimal price = c.amount("price");
		if (investment == null || investment.owner != c.user) {
			return Reply.fail("投资记录不存在");
		}
		if (investment.unpaid().isEmpty()) {
			return Reply.fail("该投资已回款完毕");
		}
		if (onSale(c.server, investment) != null) {
			return Reply.fail("该投资已在转让中");
		}
		if (price == null || price.signum() <= 0) {
			return Reply.fail("请输入正确的转让金额");
		}
		if (price.compareTo(investment.owed()) > 0) {
			return Reply.fail("转让金额不能高于债权总额" + Format.money(investment.owed()) + "元");
		}
		int days = c.number("dateLimit", 0);
		list(c.server, investment, price, days > 0 ? days : days(c.server));
		return Reply.ok("转让成功");
	}

	/** transferId: takes the user's transfer off sale. */
	static Reply cancel(Call c) {
		Transfer t = c.server.transfer(c.param("transferId"));
		if (t == null || t.seller != c.user) {
			return Reply.fail("转让记录不存在");
		}
		if (!t.onSale(LocalDateTime.now())) {
			return Reply.fail("该转让已结束，不能撤消");
		}
		t.status = Transfer.CANCELLED;
		return Reply.ok("撤消转让成功");
	}

	/** page, limit; data: transfers the user bought and still holds with instalments to come. */
	static Reply boughtHeld(Call c) {
		List<Row> rows = new ArrayList<Row>();
		for (Transfer t : bought(c, true)) {
			Investment investment = t.investment;
			rows.add(new Row().with("transferId", t.id).with("caption", investment.project.title)
					.with("nickName", investment.project.borrower).with("snickName", Format.masked(t.seller))
					.with("price", Format.money(t.price)).with("totalAmount", Format.money(investment.owed()))
					.with("termTime", Format.day(nextDay(investment)))
					.with("surplusTerm", String.valueOf(investment.unpaid().size()))
					.with("totalTerm", String.valueOf(investment.plan.size())));
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/** page, limit; data: transfers the user bought and holds, repaid in full. */
	static Reply boughtRepaid(Call c) {
		List<Row> rows = new ArrayList<Row>();
		for (Transfer t : bought(c, false)) {
			Investment investment = t.investment;
			rows.add(new Row().with("borrowId", investment.project.id).with("caption", investment.project.title)
					.with("nickName", Format.masked(t.seller)).with("price", Format.money(t.price))
					.with("repayPrice", Format.money(investment.paidTo(c.user)))
					.with("payTime", Format.day(investment.plan.get(investment.plan.size() - 1).paid))
					.with("transferTime", Format.time(t.sold)).with("surplusTerm", "0")
					.with("totalTerm", String.valueOf(investment.plan.size())));
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/** The user's purchases whose investment the user still holds: with instalments to come, or none. */
	private static List<Transfer> bought(Call c, boolean toCome) {
		List<Transfer> list = new ArrayList<Transfer>();
		for (Transfer t : c.server.transfers) {
			if (t.buyer == c.user && t.investment.owner == c.user && t.investment.unpaid().isEmpty() != toCome) {
				list.add(0, t);
			}
		}
		return list;
	}
}
