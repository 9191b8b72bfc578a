// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

/**
 * 积分的路径：签到状态与每日签到。签到每天一次，连续天数越多积分越多（seed.json 的 pointSign）。
 */
final class PointHandlers {

	private PointHandlers() {
	}

	static void register(LendingServer server) {
		server.on("pointSignInfo/", true, PointHandlers::signInfo);
		server.on("doPointSign/", true, PointHandlers::sign);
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
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		user.pointRecords.add(new PointRecord(now, "签到", points));
		return Reply.ok("签到成功").put("signPoint", String.valueOf(points))
				.put("nextSignPoint", String.valueOf(points(rule, inRow + 1)))
				.put("cfdSignCount", String.valueOf(inRow))
				.put("signCount", String.valueOf(user.signDays.size()));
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
