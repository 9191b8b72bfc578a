// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * 自动投标与自动续投的路径。自动投标保存设置，开启者按开启先后排队；自动续投保存开关与保留金额，
 * 连续开启的月数决定所在档位（seed.json 的 autoMember）。替身不替用户自动投标或续投。
 */
final class AutoHandlers {
	private static final String[] AUTO_BID_FIELDS = { "investNum", "oneInvestAmount", "holdAmount", "statusTerm",
			"termMin", "termMax", "statusApr", "aprMin", "aprMax" };

	private AutoHandlers() {
	}

	static void register(LendingServer server) {
		server.on("getAutoInvest/", true, AutoHandlers::autoBid);
		server.on("saveAutoInvest/", true, AutoHandlers::saveAutoBid);
		server.on("getAutoMember/", true, AutoHandlers::autoRenew);
		server.on("updateAutoMember/", true, AutoHandlers::saveAutoRenew);
	}

	/**
	 * data: the saved settings (isOpen "1" on, else "0"), orderIndex (the place in the queue from
	 * 0; for a user not queued, the place on joining) and the picker options termParams, aprParams.
	 */
	static Reply autoBid(Call c) {
		JsonObject options = c.server.seed.getAsJsonObject("autoInvest");
		Row row = new Row().with("isOpen", c.server.autoBidQueue.contains(c.user) ? "1" : "0");
		for (String field : AUTO_BID_FIELDS) {
			String value = c.user.autoBid.get(field);
			row.with(field, value == null ? (field.startsWith("status") ? "0" : "") : value);
		}
		return Reply.ok("查询成功").data(row.with("orderIndex", String.valueOf(place(c)))
				.with("termParams", options.get("termParams")).with("aprParams", options.get("aprParams")));
	}

	private static int place(Call c) {
		int index = c.server.autoBidQueue.indexOf(c.user);
		return index < 0 ? c.server.autoBidQueue.size() : index;
	}

	/**
	 * isOpen ("1" on, "2" off), investNum, oneInvestAmount, holdAmount, statusTerm with termMin and
	 * termMax, statusApr with aprMin and aprMax ("1": the range applies). Switching on joins the
	 * end of the queue; top-level orderIndex is the place in it.
	 */
	static Reply saveAutoBid(Call c) {
		boolean open = c.param("isOpen").equals("1");
		if (open && (badRange(c, "statusTerm", "termMin", "termMax") || badRange(c, "statusApr", "aprMin", "aprMax"))) {
			return Reply.fail("请选择正确的期限和利率范围");
		}
		for (String field : AUTO_BID_FIELDS) {
			c.user.autoBid.put(field, c.param(field));
		}
		if (!open) {
			c.server.autoBidQueue.remove(c.user);
			return Reply.ok("已关闭自动投标");
		}
		if (!c.server.autoBidQueue.contains(c.user)) {
			c.server.autoBidQueue.add(c.user);
		}
		int index = place(c);
		return Reply.ok("设置成功，您在自动投标队列中排第" + (index + 1) + "位").put("orderIndex", String.valueOf(index));
	}

	private static boolean badRange(Call c, String status, String min, String max) {
		if (!c.param(status).equals("1")) {
			return false;
		}
		BigDecimal low = c.amount(min);
		BigDecimal high = c.amount(max);
		return low == null || high == null || low.compareTo(high) > 0;
	}

	/**
	 * data (AutoMember): isOpen, reserveAmount, autoStep (the steps), nowStepLevel (months switched
	 * on in a row, from 1, up to the last step; 0 when off), stepReward (that step's rate, the base
	 * rate when off), autoInvestAmount (instalments due within 30 days) and isNext "0".
	 */
	static Reply autoRenew(Call c) {
		User user = c.user;
		JsonObject rule = c.server.seed.getAsJsonObject("autoMember");
		JsonArray steps = rule.getAsJsonArray("steps");
		int level = 0;
		if (user.autoRenew) {
			level = (int) Math.min(steps.size(), ChronoUnit.MONTHS.between(user.autoRenewSince, LocalDate.now()) + 1);
		}
		String reward = level == 0 ? rule.get("baseReward").getAsString()
				: steps.get(level - 1).getAsJsonObject().get("stepReward").getAsString();
		BigDecimal due = BigDecimal.ZERO;
		LocalDate until = LocalDate.now().plusDays(30);
		for (Investment investment : c.server.investments) {
			if (investment.owner != user) {
				continue;
			}
			for (PlanItem item : investment.unpaid()) {
				if (!item.date.isAfter(until)) {
					due = due.add(item.money());
				}
			}
		}
		return Reply.ok("查询成功").data(new Row().with("isOpen", user.autoRenew ? "1" : "0")
				.with("reserveAmount", Format.money(user.reserveAmount)).with("autoStep", steps)
				.with("nowStepLevel", String.valueOf(level)).with("stepReward", reward)
				.with("autoInvestAmount", Format.money(due)).with("isNext", "0"));
	}

	/** isOpen "1"/"0", reserveAmount: switches re-investing for the real-named user, keeping that much back. */
	static Reply saveAutoRenew(Call c) {
		User user = c.user;
		BigDecimal reserve = c.amount("reserveAmount");
		if (user.realName == null) {
			return Reply.fail("请先实名认证");
		}
		if (reserve == null || reserve.signum() < 0) {
			return Reply.fail("请输入正确的保留金额");
		}
		boolean open = c.param("isOpen").equals("1");
		if (open && !user.autoRenew) {
			user.autoRenewSince = LocalDate.now();
		}
		user.autoRenew = open;
		user.reserveAmount = reserve;
		return Reply.ok("自动续投修改成功");
	}
}
