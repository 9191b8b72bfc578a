// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 账户的路径：登录、注册、短信验证码、找回与修改密码、交易密码、实名认证、账户信息、退出。
 */
final class AccountHandlers {

	private static final String MOBILE = "1\\d{10}";

	private AccountHandlers() {
	}

	static void register(LendingServer server) {
		server.on("dologin/", false, AccountHandlers::login);
		server.on("doreg/", false, AccountHandlers::createUser);
		server.on("sendPhoneCode/", false, AccountHandlers::sendPhoneCode);
		server.on("backPwd/", false, AccountHandlers::backPwd);
		server.on("verifyMobileCode/", true, AccountHandlers::verifyMobileCode);
		server.on("resetPayPassword/", true, AccountHandlers::resetPayPassword);
		server.on("settingPayPassword/", true, AccountHandlers::settingPayPassword);
		server.on("modifyPayPassword/", true, AccountHandlers::modifyPayPassword);
		server.on("modifyPwd/", true, AccountHandlers::modifyPwd);
		server.on("authTruename/", true, AccountHandlers::authTruename);
		server.on("getAccountInfo/", true, AccountHandlers::accountInfo);
		server.on("dologout/", true, AccountHandlers::logout);
	}

	/** username (user name or mobile), userpwd → top-level token and accountInfo. */
	static Reply login(Call c) {
		User user = c.server.findUser(c.param("username"));
		if (user == null || !user.password.equals(c.param("userpwd"))) {
			return Reply.fail("用户名或密码错误");
		}
		return Reply.ok("登录成功").put("token", c.server.openSession(user))
				.put("accountInfo", accountInfo(c.server, user));
	}

	/**
	 * username (the mobile), pwd, vcode, tuijianren (the referrer's mobile, may be empty). The new
	 * user gets the red packets and interest coupons of seed.json's registerGifts.
	 */
	static Reply createUser(Call c) {
		String mobile = c.param("username");
		if (!mobile.matches(MOBILE)) {
			return Reply.fail("手机号格式不正确");
		}
		if (c.server.findUser(mobile) != null) {
			return Reply.fail("该手机号已注册");
		}
		if (!c.server.codeMatches(mobile, c.param("vcode"))) {
			return Reply.fail("验证码错误");
		}
		if (c.param("pwd").isEmpty()) {
			return Reply.fail("请输入密码");
		}
		User referrer = null;
		if (!c.param("tuijianren").isEmpty()) {
			referrer = c.server.findUser(c.param("tuijianren"));
			if (referrer == null) {
				return Reply.fail("推荐人不存在");
			}
		}
		c.server.useCode(mobile);
		User user = c.server.addUser(mobile, c.param("pwd"));
		user.referrerId = referrer == null ? null : referrer.id;
		RewardHandlers.welcome(c.server, user);
		return Reply.ok("注册成功");
	}

	/**
	 * phone, stype: "4"/"0" register (mobile must be new), "1" login password and "5" trade
	 * password (mobile must be registered), "3" only checks that the referrer is registered.
	 */
	static Reply sendPhoneCode(Call c) {
		String phone = c.param("phone");
		String type = c.param("stype");
		if (!phone.matches(MOBILE)) {
			return Reply.fail("手机号格式不正确");
		}
		boolean registered = c.server.findUser(phone) != null;
		if (type.equals("3")) {
			return registered ? Reply.ok("推荐人有效") : Reply.fail("推荐人不存在");
		}
		if (type.equals("4") || type.equals("0")) {
			if (registered) {
				return Reply.fail("该手机号已注册");
			}
		} else if (type.equals("1") || type.equals("5")) {
			if (!registered) {
				return Reply.fail("该手机号未注册");
			}
		} else {
			return Reply.fail("短信类型错误");
		}
		c.server.sendCode(phone);
		return Reply.ok("验证码已发送");
	}

	/** phone, vcode, status "1" checks the code; status "2" also sets newpwd. */
	static Reply backPwd(Call c) {
		String phone = c.param("phone");
		User user = c.server.findUser(phone);
		if (user == null) {
			return Reply.fail("该手机号未注册");
		}
		if (!c.server.codeMatches(phone, c.param("vcode"))) {
			return Reply.fail("验证码错误");
		}
		if (c.param("status").equals("1")) {
			return Reply.ok("验证成功");
		}
		if (!c.param("status").equals("2")) {
			return Reply.fail("状态错误");
		}
		if (c.param("newpwd").isEmpty()) {
			return Reply.fail("请输入新密码");
		}
		user.password = c.param("newpwd");
		c.server.useCode(phone);
		return Reply.ok("密码重置成功");
	}

	/** mobileCode: the code sent to the logged-in user's mobile; allows one trade password reset. */
	static Reply verifyMobileCode(Call c) {
		if (!c.server.codeMatches(c.user.mobile, c.param("mobileCode"))) {
			return Reply.fail("验证码错误");
		}
		c.server.useCode(c.user.mobile);
		c.user.payResetAllowed = true;
		return Reply.ok("验证成功");
	}

	/** passwordPay, confirmPwd, after verifyMobileCode. */
	static Reply resetPayPassword(Call c) {
		if (!c.user.payResetAllowed) {
			return Reply.fail("请先验证手机验证码");
		}
		Reply refused = refuseNew(c.param("passwordPay"), c.param("confirmPwd"));
		if (refused != null) {
			return refused;
		}
		c.user.payPassword = c.param("passwordPay");
		c.user.payResetAllowed = false;
		return Reply.ok("交易密码设置成功");
	}

	/** passwordPay, confirmPwd; only while no trade password is set. */
	static Reply settingPayPassword(Call c) {
		if (c.user.payPassword != null) {
			return Reply.fail("您已设置过交易密码");
		}
		Reply refused = refuseNew(c.param("passwordPay"), c.param("confirmPwd"));
		if (refused != null) {
			return refused;
		}
		c.user.payPassword = c.param("passwordPay");
		return Reply.ok("交易密码设置成功");
	}

	/** oldPayPwd, passwordPay, confirmPwd. */
	static Reply modifyPayPassword(Call c) {
		if (c.user.payPassword == null) {
			return Reply.fail("您还没设置交易密码");
		}
		if (!c.user.payPassword.equals(c.param("oldPayPwd"))) {
			return Reply.fail("原交易密码错误");
		}
		Reply refused = refuseNew(c.param("passwordPay"), c.param("confirmPwd"));
		if (refused != null) {
			return refused;
		}
		c.user.payPassword = c.param("passwordPay");
		return Reply.ok("交易密码修改成功");
	}

	/** oldpwd, newpwd, newpwd_confirm. */
	static Reply modifyPwd(Call c) {
		if (!c.user.password.equals(c.param("oldpwd"))) {
			return Reply.fail("原密码错误");
		}
		Reply refused = refuseNew(c.param("newpwd"), c.param("newpwd_confirm"));
		if (refused != null) {
			return refused;
		}
		c.user.password = c.param("newpwd");
		return Reply.ok("密码修改成功");
	}

	/** The refusal of a new password and its confirmation, or null when they will do. */
	private static Reply refuseNew(String password, String confirm) {
		if (password.isEmpty()) {
			return Reply.fail("请输入新密码");
		}
		if (!password.equals(confirm)) {
			return Reply.fail("两次密码不一致");
		}
		return null;
	}

	/** The refusal of a trade made with this trade password, or null when it is the user's. */
	static Reply refusePayPassword(User user, String payPassword) {
		if (user.payPassword == null) {
			return Reply.fail("请先设置交易密码");
		}
		if (!user.payPassword.equals(payPassword)) {
			return Reply.fail("交易密码错误");
		}
		return null;
	}

	/**
	 * truename, idno. An ID number bound to another account is refused; the screen shows its
	 * dialogs for the first and second refusal (top-level times "1", "2"), later ones only the text.
	 */
	static Reply authTruename(Call c) {
		User user = c.user;
		String name = c.param("truename").trim();
		String idNo = c.param("idno").trim().toUpperCase(Locale.ROOT);
		if (user.realName != null) {
			return Reply.fail("您已完成实名认证");
		}
		if (name.isEmpty() || idNo.isEmpty()) {
			return Reply.fail("请输入姓名和身份证号");
		}
		for (User other : c.server.users) {
			if (other != user && idNo.equals(other.idNo)) {
				user.realNameRefusals++;
				Reply reply = Reply.fail("该身份证号已被其他账户认证");
				if (user.realNameRefusals <= 2) {
					reply.put("times", String.valueOf(user.realNameRefusals));
				}
				return reply;
			}
		}
		user.realName = name;
		user.idNo = idNo;
		return Reply.ok("实名认证成功");
	}

	/** data: the account (AcountInfo). */
	static Reply accountInfo(Call c) {
		return Reply.ok("查询成功").data(accountInfo(c.server, c.user));
	}

	/** Ends the session: the token gets "1007" from now on. */
	static Reply logout(Call c) {
		c.server.closeSession(c.param("token"));
		return Reply.ok("退出成功");
	}

	/**
	 * The account as AcountInfo names its fields; flags are "1"/"0", amounts have two decimals.
	 * Money bid in a project still raising is frozen; once it is full, what its plan still owes is
	 * due (dsbj principal, dslx interest); the total balance adds both to the available balance.
	 */
	static Map<String, Object> accountInfo(LendingServer server, User user) {
		String points = String.valueOf(user.points());
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("userid", user.id);
		info.put("uname", user.uname);
		info.put("phone", user.mobile);
		info.put("realname", user.realName == null ? "" : user.realName);
		info.put("idcardnum", user.idNo == null ? "" : user.idNo);
		info.put("ifauthiden", flag(user.realName != null));
		info.put("ifauthphone", "1");
		info.put("ifauthemail", "0");
		info.put("payPasswordStatus", flag(user.payPassword != null));
		info.put("isbindcard", flag(user.card != null));
		info.put("nuoyaAuth", flag(user.channelCard != null));
		info.putAll(figures(server, user));
		info.put("gradename", "普通会员");
		info.put("mempoints", points);
		// The user centre shows credit as the current points.
		info.put("credit", points);
		info.put("cards", cards(server, user));
		return info;
	}

	/** The money figures of the account, computed from its investments, plans, transfers and packets. */
	private static Map<String, String> figures(LendingServer server, User user) {
		BigDecimal freeze = BigDecimal.ZERO, dsbj = BigDecimal.ZERO, dslx = BigDecimal.ZERO, dssy = BigDecimal.ZERO;
		BigDecimal ljtz = BigDecimal.ZERO, yzlx = BigDecimal.ZERO, weighted = BigDecimal.ZERO, held = BigDecimal.ZERO;
		for (Investment investment : server.investments) {
			if (investment.bidder == user) {
				ljtz = ljtz.add(investment.amount);
			}
			for (PlanItem item : investment.plan) {
				if (item.paidTo == user) {
					yzlx = yzlx.add(item.interest);
				}
			}
			if (investment.owner != user) {
				continue;
			}
			BigDecimal principal = investment.unpaidPrincipal();
			BigDecimal interest = investment.unpaidInterest();
			if (Project.OPEN.equals(investment.project.status)) {
				freeze = freeze.add(principal);
			} else {
				dsbj = dsbj.add(principal);
				dslx = dslx.add(interest);
			}
			dssy = dssy.add(interest);
			weighted = weighted.add(principal.multiply(investment.project.yearRate()));
			held = held.add(principal);
		}
		for (Transfer transfer : server.transfers) {
			if (transfer.buyer == user) {
				ljtz = ljtz.add(transfer.price);
			}
		}
		BigDecimal jlsy = BigDecimal.ZERO, kyhb = BigDecimal.ZERO;
		for (RedPacket packet : user.redPackets) {
			if (packet.usedBy != null) {
				jlsy = jlsy.add(packet.amount);
			} else if (packet.usable(LocalDate.now())) {
				kyhb = kyhb.add(packet.amount);
			}
		}
		Map<String, String> figures = new LinkedHashMap<String, String>();
		figures.put("balance", Format.money(user.balance.add(freeze).add(dsbj).add(dslx)));
		figures.put("avaibalance", Format.money(user.balance));
		figures.put("depositableBalance", Format.money(user.balance));
		figures.put("freeze", Format.money(freeze));
		figures.put("dsbj", Format.money(dsbj));
		figures.put("dslx", Format.money(dslx));
		figures.put("dssy", Format.money(dssy));
		figures.put("ljtz", Format.money(ljtz));
		figures.put("yzlx", Format.money(yzlx));
		figures.put("jlsy", Format.money(jlsy));
		figures.put("ljsy", Format.money(yzlx.add(jlsy)));
		figures.put("kyhb", Format.money(kyhb));
		figures.put("avarate", held.signum() == 0 ? "0.00"
				: weighted.divide(held, 2, RoundingMode.HALF_UP).toPlainString());
		return figures;
	}

	/**
	 * The bound card and the card authorised for the server's own pay channel (paytype
	 * NuoYaJinTong, with the bank's limits) as BankCard names its fields; empty without either.
	 */
	private static List<Map<String, String>> cards(LendingServer server, User user) {
		List<Map<String, String>> cards = new ArrayList<Map<String, String>>();
		if (user.card != null) {
			cards.add(card(user, user.card));
		}
		if (user.channelCard != null) {
			Map<String, String> card = card(user, user.channelCard);
			JsonObject bank = CardHandlers.bank(server, user.channelCard.bankId);
			card.put("paytype", "NuoYaJinTong");
			card.put("cardurl", bank.get("bankImage").getAsString());
			card.put("limit", bank.get("limit").getAsString());
			card.put("daylimit", bank.get("daylimit").getAsString());
			cards.add(card);
		}
		return cards;
	}

	private static Map<String, String> card(User user, BoundCard bound) {
		Map<String, String> card = new LinkedHashMap<String, String>();
		card.put("cusid", user.id);
		card.put("name", user.realName);
		card.put("bankid", bound.bankId);
		card.put("bankname", bound.bankName);
		card.put("cardno", bound.cardNo);
		return card;
	}

	private static String flag(boolean on) {
		return on ? "1" : "0";
	}
}
