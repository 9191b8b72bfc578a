// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 银行卡的路径：查询绑定的卡。
 */
final class CardHandlers {

	private CardHandlers() {
	}

	static void register(LendingServer server) {
		server.on("getCardResult/", true, CardHandlers::cardResult);
	}

	/** data: a list of the bound card (bankName, bankNum); no data when none is bound. */
	static Reply cardResult(Call c) {
		BoundCard card = c.user.card;
		if (card == null) {
			return Reply.ok("未绑定银行卡");
		}
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("bankName", card.bankName);
		row.put("bankNum", card.cardNo);
		return Reply.ok("查询成功").data(Collections.singletonList(row));
	}
}
