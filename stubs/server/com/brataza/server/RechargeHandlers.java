// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.yintong.pay.utils.MobileSecurePayer;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 充值与提现的路径。连连支付：getDeposit 下单并给签名密钥，App 签名后交给支付 SDK，SDK 的结果经
 * getDepositResult 回来，已支付且签名相符才入账，每单一次。自有通道（诺亚）：认证银行卡、下单、
 * 查询结果，只有测试 setChannelPays(true) 之后才算已支付。提现核对交易密码与余额并记入交易记录。
 */
final class RechargeHandlers {
	private static final String CHANNEL = "NuoYaJinTong";

	private RechargeHandlers() {
	}

	static void register(LendingServer server) {
		server.on("getDeposit/", true, RechargeHandlers::deposit);
		server.on("getDepositResult/", true, RechargeHandlers::depositResult);
		server.on("authentication/", true, RechargeHandlers::authenticate);
		server.on("pay/", true, RechargeHandlers::channelPay);
		server.on("getNuoyaPayResult/", true, RechargeHandlers::channelPayResult);
		server.on("withdrawApplication/", true, RechargeHandlers::withdraw);
	}

	/** Credits a paid recharge and records it in the trade log. */
	static void recharge(LendingServer server, User user, BigDecimal amount, String orderNo) {
		user.book(new Trade(orderNo, Trade.RECHARGE, amount, LocalDateTime.now().withNano(0), "", "充值"));
	}

	/**
	 * deposit (the amount), noAgree, bankNo: a pay order (top-level data, the order's fields as the
	 * pay SDK reads them) and its signing key (top-level md5Key).
	 */
	static Reply deposit(Call c) {
		User user = c.user;
		BigDecimal amount = c.amount("deposit");
		if (user.realName == null) {
			return Reply.fail("请先实名认证");
		}
		if (amount == null || amount.signum() <= 0) {
			return Reply.fail("请输入正确的充值金额");
		}
		JsonObject lianlian = c.server.seed.getAsJsonObject("lianlian");
		String no = c.server.nextId("D");
		Map<String, String> order = new TreeMap<String, String>();
		order.put("oid_partner", lianlian.get("partner").getAsString());
		order.put("busi_partner", lianlian.get("busiPartner").getAsString());
		order.put("name_goods", lianlian.get("goods").getAsString());
		order.put("sign_type", "MD5");
		order.put("no_order", no);
		order.put("dt_order", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
		order.put("money_order", Format.money(amount));
		order.put("user_id", user.id);
		order.put("acct_name", user.realName);
		order.put("id_no", user.idNo);
		order.put("card_no", c.param("bankNo").replaceAll("\\D", ""));
		order.put("no_agree", c.param("noAgree"));
		String key = UUID.randomUUID().toString().replace("-", "");
		c.server.orders.put(no, new PayOrder(no, user, amount, key, sign(order, key)));
		return Reply.ok("下单成功").data(order).put("md5Key", key);
	}

	/**
	 * result: the pay SDK's answer (the order's fields, ret_code, ret_msg). Credits the order once
	 * when ret_code says paid and the order's fields still carry the signature they were issued
	 * with. data: avaibalance, deposit.
	 */
	static Reply depositResult(Call c) {
		JsonObject result;
		try {
			result = JsonParser.parseString(c.param("result")).getAsJsonObject();
		} catch (JsonSyntaxException | IllegalStateException e) {
			return Reply.fail("支付结果无效");
		}
		PayOrder order = c.server.orders.get(text(result, "no_order"));
		if (order == null || order.user != c.user || order.sign == null) {
			return Reply.fail("订单不存在");
		}
		Map<String, String> fields = new TreeMap<String, String>();
		for (Map.Entry<String, JsonElement> field : result.entrySet()) {
			if (!field.getKey().matches("ret_code|ret_msg|result_pay|sign")) {
				fields.put(field.getKey(), field.getValue().getAsString());
			}
		}
		boolean signed = order.sign.equals(sign(fields, order.key))
				&& (!result.has("sign") || order.sign.equals(text(result, "sign")));
		if (!signed) {
			return Reply.fail("签名校验失败");
		}
		if (!MobileSecurePayer.RET_CODE_PAID.equals(text(result, "ret_code"))) {
			String message = text(result, "ret_msg");
			return Reply.fail(message.isEmpty() ? "支付未完成" : message);
		}
		return credit(c.server, order);
	}

	/** Credits the order unless it was credited before; data: avaibalance, deposit. */
	private static Reply credit(LendingServer server, PayOrder order) {
		if (order.credited) {
			return Reply.fail("该订单已入账");
		}
		order.credited = true;
		recharge(server, order.user, order.amount, order.no);
		return Reply.ok("充值成功").data(new Row().with("avaibalance", Format.money(order.user.balance))
				.with("deposit", Format.money(order.amount)));
	}

	private static String text(JsonObject json, String key) {
		JsonElement value = json.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/** The pay SDK's signature: MD5 of the fields sorted by name as "k=v&…", then "&key=" and the key. */
	static String sign(Map<String, String> sortedFields, String key) {
		StringBuilder source = new StringBuilder();
		for (Map.Entry<String, String> field : sortedFields.entrySet()) {
			source.append(source.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((source + "&key=" + key).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** accNo, sysBankId, mobile, payChannelID: authorises the real-named user's card for the channel; top-level bankNum. */
	static Reply authenticate(Call c) {
		User user = c.user;
		String cardNo = c.param("accNo").replace(" ", "");
		JsonObject bank = CardHandlers.channelBank(c.server, c.param("payChannelID"), c.param("sysBankId"));
		if (user.realName == null) {
			return Reply.fail("请先实名认证");
		}
		if (!cardNo.matches(CardHandlers.CARD_NO)) {
			return Reply.fail("银行卡号格式不正确");
		}
		if (bank == null) {
			return Reply.fail("该通道不支持此银行");
		}
		user.channelCard = CardHandlers.card(bank, cardNo);
		return Reply.ok("认证成功").put("bankNum", cardNo);
	}

	/** amount, payCode: an order on the channel for the authorised card; top-level serialNo. */
	static Reply channelPay(Call c) {
		BigDecimal amount = c.amount("amount");
		BoundCard card = c.user.channelCard;
		if (card == null || !CHANNEL.equals(c.param("payCode"))) {
			return Reply.fail("请先认证银行卡");
		}
		if (amount == null || amount.signum() <= 0) {
			return Reply.fail("请输入正确的充值金额");
		}
		JsonObject bank = CardHandlers.channelBank(c.server, CHANNEL, card.bankId);
		if (amount.compareTo(bank.get("limit").getAsBigDecimal().movePointRight(4)) > 0) {
			return Reply.fail("充值金额大于银行单笔限额");
		}
		String no = c.server.nextId("N");
		c.server.orders.put(no, new PayOrder(no, c.user, amount, null, null));
		return Reply.ok("下单成功").put("serialNo", no);
	}

	/** serialNo, payChannelID: unpaid unless a test let the channel pay; a paid order is credited once. */
	static Reply channelPayResult(Call c) {
		PayOrder order = c.server.orders.get(c.param("serialNo"));
		if (order == null || order.user != c.user || order.sign != null) {
			return Reply.fail("订单不存在");
		}
		if (!c.server.channelPays) {
			return Reply.fail("支付未完成");
		}
		return credit(c.server, order);
	}

	/** amount, transPwd: takes the amount from the balance to the bound card and records it. */
	static Reply withdraw(Call c) {
		User user = c.user;
		BigDecimal amount = c.amount("amount");
		Reply refused = AccountHandlers.refusePayPassword(user, c.param("transPwd"));
		if (refused != null) {
			return refused;
		}
		if (user.card == null) {
			return Reply.fail("请先绑定银行卡");
		}
		if (amount == null || amount.signum() <= 0) {
			return Reply.fail("请输入正确的提现金额");
		}
		if (amount.compareTo(user.balance) > 0) {
			return Reply.fail("提现金额不能大于可用余额" + Format.money(user.balance) + "元");
		}
		String cardNo = user.card.cardNo;
		user.book(new Trade(c.server.nextId("W"), Trade.WITHDRAW, amount.negate(),
				LocalDateTime.now().withNano(0), "", "提现至" + user.card.bankName + "尾号" + cardNo.substring(cardNo.length() - 4)));
		return Reply.ok("提现申请成功");
	}
}
