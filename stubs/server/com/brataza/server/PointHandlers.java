// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 积分的路径：签到状态与每日签到、积分明细、积分兑换。签到每天一次，连续天数越多积分越多
 * （seed.json 的 pointSign）；积分按 pointExchange 兑换成红包。
 */
final class PointHandlers {

	private PointHandlers() {
	}

	static void register(LendingServer server) {
		server.on("pointSignInfo/", true, PointHandlers::signInfo);
		server.on("doPointSign/", true, PointHandlers::sign);
		server.on("getPointList/", true, PointHandlers::pointList);
		server.on("goExPoint/", true, PointHandlers::exchangeRule);
		server.on("exPoint/", true, PointHandlers::exchange);
	}

	/** Top-level ifSign ("Y"/"N"), signCount, cfdSignCount (days in a row), signRule. */
	static Reply signInfo(Call c) {
		User user = c.user;
		LocalDate today = LocalDate.now();
		boolean signed = user.signDays.contains(today);
		int inRow = daysInRow(user, today);
		JsonObject rule = c.server.seed.getAsJsonObject("pointSign");
		String text = String.format(rule.get("rule").getAsString(), points(rule, signed ? inRow : inRow + 1));
		return Reply.ok("查询成功").put("ifSign", signed ? "Y" : "N")
				.put("signCount", String.valueOf(user.signDays.size()))
				.put("cfdSignCount", String.valueOf(inRow)).put("signRule", text);
	}

	/** Signs today once; top-level signPoint, nextSignPoint, cfdSignCount, signCount. */
	static Reply sign(Call c) {
		User user = c.user;
		LocalDate today = LocalDate.now();
		if (user.signDays.contains(today)) {
			return Reply.fail("今日已签到");
		}
		user.signDays.add(today);
		int inRow = daysInRow(user, today);
		JsonObject rule = c.server.seed.getAsJsonObject("pointSign");
		int points = points(rule, inRow);
		user.pointRecords.add(new PointRecord(Format.time(LocalDateTime.now()), "签到", points));
		return Reply.ok("签到成功").put("signPoint", String.valueOf(points))
				.put("nextSignPoint", String.valueOf(points(rule, inRow + 1)))
				.put("cfdSignCount", String.valueOf(inRow))
				.put("signCount", String.valueOf(user.signDays.size()));
	}

	/** page, limit; data: the user's point changes, newest first; top-level point: the points held. */
	static Reply pointList(Call c) {
		List<PointRecord> records = new ArrayList<PointRecord>(c.user.pointRecords);
		Collections.reverse(records);
		return Reply.ok("查询成功").data(c.page(records)).put("point", String.valueOf(c.user.points()));
	}

	/** data: point (held), exRate (points to 1 yuan of red packet), exLimit (the least to exchange), msg. */
	static Reply exchangeRule(Call c) {
		JsonObject rule = c.server.seed.getAsJsonObject("pointExchange");
		int rate = rule.get("rate").getAsInt();
		int least = rule.get("min").getAsInt();
		return Reply.ok("查询成功").data(new Row().with("point", String.valueOf(c.user.points()))
				.with("exRate", String.valueOf(rate)).with("exLimit", String.valueOf(least)).with("exBegintime", "")
				.with("exEndtime", "").with("msg", String.format(rule.get("msg").getAsString(), rate, least)));
	}

	/** point: turns that many of the points held into a red packet worth point / exRate yuan. */
	static Reply exchange(Call c) {
		JsonObject rule = c.server.seed.getAsJsonObject("pointExchange");
		int rate = rule.get("rate").getAsInt();
		int least = rule.get("min").getAsInt();
		int point = c.number("point", 0);
		if (point < least || point % rate != 0) {
			return Reply.fail("兑换积分须为" + rate + "的整数倍，且不少于" + least);
		}
		if (point > c.user.points()) {
			return Reply.fail("积分不足");
		}
		c.user.pointRecords.add(new PointRecord(Format.time(LocalDateTime.now()), "兑换红包", -point));
		RewardHandlers.addRedPacket(c.server, c.user, BigDecimal.valueOf(point / rate),
				rule.get("userWay").getAsBigDecimal(), rule.get("sceneName").getAsString(), rule.get("days").getAsInt());
		return Reply.ok("兑换成功");
	}

	/** Days signed in a row, up to today when signed today, else up to yesterday. */
	private static int daysInRow(User user, LocalDate today) {
		LocalDate day = user.signDays.contains(today) ? today : today.minusDays(1);
		int days = 0;
		while (user.signDays.contains(day)) {
			days++;
			day = day.minusDays(1);
		}
		return days;
	}

	/** Points for the n-th day in a row: the rule's list, its last entry from then on. */
	private static int points(JsonObject rule, int day) {
		JsonArray list = rule.getAsJsonArray("points");
		return list.get(Math.min(day, list.size()) - 1).getAsInt();
	}
}
