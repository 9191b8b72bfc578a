// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;

/**
 * 首页与社区的路径：平台数字、轮播图、版本检查、论坛概况（后三者来自 seed.json）。
 */
final class HomeHandlers {

	private HomeHandlers() {
	}

	static void register(LendingServer server) {
		server.on("index/", false, HomeHandlers::index);
		server.on("getAdvertising/", false, HomeHandlers::advertising);
		server.on("checkVersion/", false, HomeHandlers::checkVersion);
		server.on("getForumInfo/", false, HomeHandlers::forumInfo);
	}

	/**
	 * data: amount (all money ever bid), userInvestAmount (the interest of every plan, the users'
	 * income), MaxProfit (the highest rate plus reward of the open projects).
	 */
	static Reply index(Call c) {
		BigDecimal amount = BigDecimal.ZERO;
		BigDecimal income = BigDecimal.ZERO;
		for (Investment investment : c.server.investments) {
			amount = amount.add(investment.amount);
			for (PlanItem item : investment.plan) {
				income = income.add(item.interest);
			}
		}
		BigDecimal best = BigDecimal.ZERO;
		for (Project project : c.server.projects) {
			if (Project.OPEN.equals(project.status) && project.yearRate().compareTo(best) > 0) {
				best = project.yearRate();
			}
		}
		return Reply.ok("查询成功").data(new Row().with("amount", Format.money(amount))
				.with("userInvestAmount", Format.money(income)).with("MaxProfit", Format.rate(best)));
	}

	/** defineid: the banner slot; data: its banners (adId, adName, image, url), none for another slot. */
	static Reply advertising(Call c) {
		JsonElement banners = c.server.seed.getAsJsonObject("banners").get(c.param("defineid"));
		return Reply.ok("查询成功").data(banners == null ? new JsonArray() : banners);
	}

	/** data: the current version (VersionInfo); the app compares it with its own. */
	static Reply checkVersion(Call c) {
		return Reply.ok("查询成功").data(c.server.seed.getAsJsonObject("version"));
	}

	/** data: today, yesterday, total, member and the latest notice gg, event hd and preview yg. */
	static Reply forumInfo(Call c) {
		return Reply.ok("查询成功").data(c.server.seed.getAsJsonObject("forum"));
	}
}
