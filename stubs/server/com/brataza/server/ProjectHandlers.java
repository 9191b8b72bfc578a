// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目的路径：项目列表、详情、投资信息、可用红包、投标。项目来自 seed.json 的 projects；
 * 投标把钱从余额转入项目，记下投资与回款计划；项目投满即满标。
 */
final class ProjectHandlers {

	private ProjectHandlers() {
	}

	static void register(LendingServer server) {
		LocalDateTime now = LocalDateTime.now();
		for (JsonElement project : server.seed.getAsJsonArray("projects")) {
			server.projects.add(new Project(project.getAsJsonObject(), now));
		}
		server.on("getProjectLatest/", false, ProjectHandlers::projectList);
		server.on("getNewProjectDetail/", false, ProjectHandlers::projectDetail);
		server.on("getBidInfo/", true, ProjectHandlers::bidInfo);
		server.on("getRed/", true, ProjectHandlers::usableRedPackets);
		server.on("dobid/", true, ProjectHandlers::bid);
	}

	/** page, limit, nstatus (a status to keep; "" keeps all); data: the page of projects, newest first. */
	static Reply projectList(Call c) {
		List<Row> rows = new ArrayList<Row>();
		for (Project project : c.server.projects) {
			if (c.param("nstatus").isEmpty() || c.param("nstatus").equals(project.status)) {
				rows.add(listRow(project));
			}
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/** A project as ProjectEntity names its fields. */
	private static Row listRow(Project p) {
		return new Row().with("id", p.id).with("title", p.title).with("rate", Format.rate(p.rate))
				.with("reward", Format.rate(p.reward)).with("rewardtypeId", p.rewardType)
				.with("period", String.valueOf(p.period)).with("timeunit", p.unit).with("money", Format.money(p.money))
				.with("yrje", Format.money(p.raised())).with("krje", Format.money(p.left())).with("jd", p.progress())
				.with("kbsj", Format.time(p.opens)).with("status", p.status).with("paytype", p.repayType)
				.with("type", Plans.name(p.repayType)).with("xmlb", p.category).with("code", p.id);
	}

	/**
	 * borrid; data: base (the project), hkmodel (the plan of 10000 invested today, each with the
	 * repayment type) and bidlist (its bids, newest first).
	 */
	static Reply projectDetail(Call c) {
		Project p = c.server.project(c.param("borrid"));
		if (p == null) {
			return Reply.fail("项目不存在");
		}
		List<PlanItem> model = Plans.build(p, BigDecimal.valueOf(10000), LocalDate.now());
		BigDecimal perTenThousand = BigDecimal.ZERO;
		List<Row> hkmodel = new ArrayList<Row>();
		for (PlanItem item : model) {
			perTenThousand = perTenThousand.add(item.interest);
			hkmodel.add(new Row().with("money", Format.money(item.money())).with("paydate", Format.day(item.date))
					.with("type", Plans.name(p.repayType)));
		}
		Row base = new Row().with("id", p.id).with("title", p.title).with("xmbh", p.id).with("xmlb", p.category)
				.with("uname", p.borrower).with("rate", Format.rate(p.rate)).with("reward", Format.rate(p.reward))
				.with("rewardtypeId", p.rewardType).with("period", String.valueOf(p.period)).with("timeunit", p.unit)
				.with("paytype", p.repayType).with("money", Format.money(p.money)).with("ytje", Format.money(p.raised()))
				.with("ktje", Format.money(p.left())).with("jd", p.progress()).with("kbsj", Format.time(p.opens))
				.with("status", p.status).with("ronganstatus", p.status).with("wysy", Format.money(perTenThousand));
		List<Row> bids = new ArrayList<Row>();
		for (Investment bid : p.investments) {
			bids.add(0, new Row().with("uname", Format.masked(bid.bidder)).with("biddate", Format.time(bid.time))
					.with("bidmoney", Format.money(bid.amount)).with("packmoney", Format.money(bid.packet)));
		}
		return Reply.ok("查询成功").data(new Row().with("base", base).with("hkmodel", hkmodel).with("bidlist", bids));
	}

	/** id (the project); top-level investmin, ktje, jd, zhye (balance), kyhb and hbsm (usable red packets). */
	static Reply bidInfo(Call c) {
		Project p = c.server.project(c.param("id"));
		if (p == null) {
			return Reply.fail("项目不存在");
		}
		int packets = 0;
		for (RedPacket packet : c.user.redPackets) {
			if (packet.usable(LocalDate.now())) {
				packets++;
			}
		}
		return Reply.ok("查询成功").put("investmin", Format.rate(p.min)).put("ktje", Format.money(p.left()))
				.put("jd", p.progress()).put("zhye", Format.money(c.user.balance)).put("kyhb", String.valueOf(packets))
				.put("hbsm", "您有" + packets + "个可用红包");
	}

	/** amount (the bid); data: the user's unused red packets that a bid of that amount may use. */
	static Reply usableRedPackets(Call c) {
		BigDecimal amount = c.amount("amount");
		if (amount == null) {
			return Reply.fail("请输入正确的投资金额");
		}
		List<Row> rows = new ArrayList<Row>();
		for (RedPacket packet : c.user.redPackets) {
			if (packet.usable(LocalDate.now()) && packet.fits(amount)) {
				rows.add(RewardHandlers.packetRow(packet));
			}
		}
		return Reply.ok("查询成功").data(rows);
	}

	/**
	 * borrid, bidmoney, payPWD, usepack ("1" with recipientsId: the red packet to use). The packet
	 * pays its amount of the bid, the balance the rest. data: amount (the red packet the bid earned
	 * to share, "0" for none) and url (its share page).
	 */
	static Reply bid(Call c) {
		User user = c.user;
		Project p = c.server.project(c.param("borrid"));
		BigDecimal amount = c.amount("bidmoney");
		if (p == null) {
			return Reply.fail("项目不存在");
		}
		if (user.realName == null) {
			return Reply.fail("请先实名认证");
		}
		Reply refused = AccountHandlers.refusePayPassword(user, c.param("payPWD"));
		if (refused != null) {
			return refused;
		}
		if (amount == null || amount.signum() <= 0) {
			return Reply.fail("请输入正确的投资金额");
		}
		refused = refuse(p, amount);
		if (refused != null) {
			return refused;
		}
		RedPacket packet = null;
		if (c.param("usepack").equals("1")) {
			packet = redPacket(user, c.param("recipientsId"));
			if (packet == null || !packet.usable(LocalDate.now()) || !packet.fits(amount)) {
				return Reply.fail("该红包不可用");
			}
		}
		if (user.balance.compareTo(amount.subtract(packet == null ? BigDecimal.ZERO : packet.amount)) < 0) {
			return Reply.fail("账户余额不足，请先充值");
		}
		Investment investment = invest(c.server, user, p, amount, packet);
		BigDecimal share = investment.shareRed == null ? BigDecimal.ZERO : investment.shareRed;
		return Reply.ok("投资成功").data(new Row().with("amount", Format.rate(share))
				.with("url", RewardHandlers.shareUrl(c.server, investment)));
	}

	/** Why the project takes no bid of amount now, or null when it takes it. */
	private static Reply refuse(Project p, BigDecimal amount) {
		if (LocalDateTime.now().isBefore(p.opens)) {
			return Reply.fail("项目尚未开标");
		}
		if (!Project.OPEN.equals(p.status)) {
			return Reply.fail("该项目已停止投标");
		}
		BigDecimal left = p.left();
		if (amount.compareTo(left) > 0) {
			return Reply.fail("投资金额不能超过剩余可投金额" + Format.money(left) + "元");
		}
		if (amount.compareTo(p.min) < 0 && amount.compareTo(left) != 0) {
			return Reply.fail("投资金额不能小于起投金额" + Format.money(p.min) + "元");
		}
		return null;
	}

	private static RedPacket redPacket(User user, String id) {
		for (RedPacket packet : user.redPackets) {
			if (packet.id.equals(id)) {
				return packet;
			}
		}
		return null;
	}

	/**
	 * Records the bid: the balance pays amount less the packet, the investment and its plan are
	 * stored, the packet is used, the share packet earned, and a project that is now full closes.
	 */
	static Investment invest(LendingServer server, User user, Project p, BigDecimal amount, RedPacket packet) {
		LocalDateTime now = LocalDateTime.now().withNano(0);
		BigDecimal covered = packet == null ? BigDecimal.ZERO : packet.amount;
		Investment investment = new Investment(server.nextId("I"), p, user, now, amount, covered,
				Plans.build(p, amount, now.toLocalDate()));
		user.book(new Trade(server.nextId("B"), Trade.BID, covered.subtract(amount), now, p.id,
				"投标" + p.title + (packet == null ? "" : "，红包抵扣" + Format.money(covered) + "元")));
		if (packet != null) {
			packet.usedBy = investment.id;
		}
		investment.shareRed = RewardHandlers.shareRedFor(server, amount);
		server.investments.add(investment);
		p.investments.add(investment);
		if (p.left().signum() == 0) {
			p.status = Project.FULL;
		}
		return investment;
	}

	/**
	 * The borrower repays the next instalment of each investment to its holder (ending any sale of
	 * it); the project is then repaying, or settled after the last.
	 */
	static void repay(LendingServer server, Project p) {
		LocalDateTime now = LocalDateTime.now().withNano(0);
		boolean settled = true;
		for (Investment investment : p.investments) {
			List<PlanItem> unpaid = investment.unpaid();
			if (unpaid.isEmpty()) {
				continue;
			}
			TransferHandlers.endSale(server, investment);
			PlanItem item = unpaid.get(0);
			item.paid = now.toLocalDate();
			item.paidTo = investment.owner;
			investment.owner.book(new Trade(server.nextId("R"), Trade.REPAYMENT, item.money(), now, p.id,
					p.title + "回款（" + item.kind() + "）"));
			settled &= unpaid.size() == 1;
		}
		p.status = settled ? Project.SETTLED : Project.REPAYING;
	}
}
