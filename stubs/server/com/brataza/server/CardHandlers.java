// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡的路径：查询绑定的卡、银行列表（seed.json 的 banks）、绑卡、充值通道支持的银行（payChannels）。
 */
final class CardHandlers {
	/** A card number as the stand-in takes it, spaces removed. */
	static final String CARD_NO = "\\d{16,19}";

	private CardHandlers() {
	}

	static void register(LendingServer server) {
		server.on("getCardResult/", true, CardHandlers::cardResult);
		server.on("getAllSysBank/", true, CardHandlers::banks);
		server.on("setTieCard/", true, CardHandlers::bindCard);
		server.on("getPayBanks/", true, CardHandlers::channelBanks);
	}

	/** data: a list of the bound card (bankName, bankNum); an empty list when none is bound. */
	static Reply cardResult(Call c) {
		BoundCard card = c.user.card;
		if (card == null) {
			return Reply.ok("未绑定银行卡").data(Collections.emptyList());
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("bankName", card.bankName);
		row.put("bankNum", card.cardNo);
		return Reply.ok("查询成功").data(Collections.singletonList(row));
	}

	/** data: the banks a card may be bound at (bankId, bankName, bankImage). */
	static Reply banks(Call c) {
		List<Row> rows = new ArrayList<Row>();
		for (JsonElement entry : c.server.seed.getAsJsonArray("banks")) {
			JsonObject bank = entry.getAsJsonObject();
			rows.add(new Row().with("bankId", bank.get("bankId").getAsString())
					.with("bankName", bank.get("bankName").getAsString())
					.with("bankImage", bank.get("bankImage").getAsString()));
		}
		return Reply.ok("查询成功").data(rows);
	}

	/** The seeded bank with this id, or null. */
	static JsonObject bank(LendingServer server, String bankId) {
		for (JsonElement entry : server.seed.getAsJsonArray("banks")) {
			if (entry.getAsJsonObject().get("bankId").getAsString().equals(bankId)) {
				return entry.getAsJsonObject();
			}
		}
		return null;
	}

	/** The bank, when the pay channel takes its cards; else null. */
	static JsonObject channelBank(LendingServer server, String channel, String bankId) {
		JsonElement banks = server.seed.getAsJsonObject("payChannels").get(channel);
		if (banks == null) {
			return null;
		}
		for (JsonElement id : banks.getAsJsonArray()) {
			if (id.getAsString().equals(bankId)) {
				return bank(server, bankId);
			}
		}
		return null;
	}

	/**
	 * cardNum, sysBankId, bankBranch, province, city (also otherBankName, country): binds the card
	 * to the real-named user; top level: the card as stored.
	 */
	static Reply bindCard(Call c) {
		User user = c.user;
		String cardNo = c.param("cardNum").replace(" ", "");
		JsonObject bank = bank(c.server, c.param("sysBankId"));
		if (user.realName == null) {
			return Reply.fail("请先实名认证");
		}
		if (user.card != null) {
			return Reply.fail("您已绑定银行卡");
		}
		if (!cardNo.matches(CARD_NO)) {
			return Reply.fail("银行卡号格式不正确");
		}
		if (bank == null) {
			return Reply.fail("请选择银行");
		}
		if (c.param("bankBranch").isEmpty() || c.param("province").isEmpty()) {
			return Reply.fail("请填写开户支行和所在地");
		}
		BoundCard card = card(bank, cardNo);
		card.branch = c.param("bankBranch");
		card.province = c.param("province");
		card.city = c.param("city");
		user.card = card;
		return Reply.ok("绑定成功").put("cardNum", card.cardNo).put("sysBankId", card.bankId)
				.put("otherBankName", card.bankName).put("bankBranch", card.branch).put("country", c.param("country"))
				.put("province", card.province).put("city", card.city);
	}

	/** A card of the seeded bank with this number. */
	static BoundCard card(JsonObject bank, String cardNo) {
		BoundCard card = new BoundCard();
		card.bankId = bank.get("bankId").getAsString();
		card.bankName = bank.get("bankName").getAsString();
		card.cardNo = cardNo;
		return card;
	}

	/** payChannelID; data: the banks the channel takes (sysBankId, bankName, imgUrl, limit, daylimit in 万元). */
	static Reply channelBanks(Call c) {
		JsonElement ids = c.server.seed.getAsJsonObject("payChannels").get(c.param("payChannelID"));
		if (ids == null) {
			return Reply.fail("支付通道不存在");
		}
		List<Row> rows = new ArrayList<Row>();
		for (JsonElement id : ids.getAsJsonArray()) {
			JsonObject bank = bank(c.server, id.getAsString());
			rows.add(new Row().with("sysBankId", bank.get("bankId").getAsString())
					.with("bankName", bank.get("bankName").getAsString()).with("imgUrl", bank.get("bankImage").getAsString())
					.with("limit", bank.get("limit").getAsString()).with("daylimit", bank.get("daylimit").getAsString()));
		}
		return Reply.ok("查询成功").data(rows);
	}
}
