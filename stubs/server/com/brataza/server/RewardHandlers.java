// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * 红包与加息券的路径：我的红包、可分享的红包、加息券。注册时按 seed.json 的 registerGifts 发放
 * 红包与加息券；投标满 bidShareRed.minBid 得一个可分享的红包。
 */
final class RewardHandlers {

	private RewardHandlers() {
	}

	static void register(LendingServer server) {
		server.on("getOwnRed/", true, RewardHandlers::ownRedPackets);
		server.on("getUsedRed/", true, RewardHandlers::shareRedPackets);
		server.on("getInterestCardList/", true, RewardHandlers::interestCards);
	}

	/** The stand-in's rule: a new user gets the red packets and interest coupons of registerGifts. */
	static void welcome(LendingServer server, User user) {
		JsonObject gifts = server.seed.getAsJsonObject("registerGifts");
		for (JsonElement gift : gifts.getAsJsonArray("redPackets")) {
			JsonObject packet = gift.getAsJsonObject();
			addRedPacket(server, user, packet.get("amount").getAsBigDecimal(), packet.get("userWay").getAsBigDecimal(),
					packet.get("sceneName").getAsString(), packet.get("days").getAsInt());
		}
		LocalDateTime now = LocalDateTime.now().withNano(0);
		for (JsonElement gift : gifts.getAsJsonArray("interestCards")) {
			JsonObject card = gift.getAsJsonObject();
			String id = server.nextId("C");
			user.interestCards.add(new InterestCard(id, "JX" + user.id + id, card.get("name").getAsString(),
					card.get("apr").getAsBigDecimal(), now, now.plusDays(card.get("days").getAsInt())));
		}
	}

	/** A red packet for the user, usable for days from today. */
	static void addRedPacket(LendingServer server, User user, BigDecimal amount, BigDecimal userWay, String scene,
			int days) {
		user.redPackets.add(new RedPacket(server.nextId("H"), amount, userWay, scene, LocalDate.now().plusDays(days)));
	}

	/** The red packet a bid of amount earns to share (bidShareRed), or null below its minimum. */
	static BigDecimal shareRedFor(LendingServer server, BigDecimal amount) {
		JsonObject rule = server.seed.getAsJsonObject("bidShareRed");
		return amount.compareTo(rule.get("minBid").getAsBigDecimal()) < 0 ? null : rule.get("amount").getAsBigDecimal();
	}

	/** The investment's share page under bidShareRed.base, the part after it as the app's rows send it. */
	static String shareUrl(LendingServer server, Investment investment) {
		return server.seed.getAsJsonObject("bidShareRed").get("base").getAsString() + sharePath(investment);
	}

	private static String sharePath(Investment investment) {
		return "hongbao/share/?investId=" + investment.id;
	}

	/** page, limit; data: the user's red packets, newest first, with isUsed and isExpired "1"/"0". */
	static Reply ownRedPackets(Call c) {
		List<Row> rows = new ArrayList<Row>();
		for (RedPacket packet : c.user.redPackets) {
			rows.add(0, packetRow(packet).with("isUsed", packet.usedBy == null ? "0" : "1")
					.with("isExpired", packet.usedBy == null && packet.expired(LocalDate.now()) ? "1" : "0"));
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/** A red packet as the app's red packet lists name its fields. */
	static Row packetRow(RedPacket packet) {
		return new Row().with("recipientsId", packet.id).with("amount", Format.money(packet.amount))
				.with("userWay", Format.rate(packet.userWay)).with("sceneName", packet.scene)
				.with("useEndtime", Format.day(packet.end));
	}

	/**
	 * page, limit; data: the user's bids that earned a red packet to share (amount, investId,
	 * createTime, shareUrl after bidShareRed.base, isCangrant "0": it may be shared).
	 */
	static Reply shareRedPackets(Call c) {
		List<Row> rows = new ArrayList<Row>();
		for (Investment investment : c.server.investments) {
			if (investment.bidder == c.user && investment.shareRed != null) {
				rows.add(0, new Row().with("investId", investment.id).with("amount", Format.money(investment.shareRed))
						.with("createTime", Format.time(investment.time)).with("shareUrl", sharePath(investment))
						.with("isCangrant", "0"));
			}
		}
		return Reply.ok("查询成功").data(c.page(rows));
	}

	/** nstatus: 01 unused, 23 used, 4 expired; data: the user's interest coupons in that group. */
	static Reply interestCards(Call c) {
		LocalDateTime now = LocalDateTime.now();
		List<Row> rows = new ArrayList<Row>();
		for (InterestCard card : c.user.interestCards) {
			String group = card.group(now);
			if (group.equals(c.param("nstatus"))) {
				rows.add(new Row().with("inCardId", card.id).with("inCardNum", card.num).with("inCardName", card.name)
						.with("apr", Format.rate(card.apr)).with("createTime", Format.time(card.created))
						.with("endTime", Format.time(card.end)).with("nstatus", group));
			}
		}
		return Reply.ok("查询成功").data(rows);
	}
}
