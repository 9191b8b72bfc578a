// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;

/**
 * A recharge order: through the pay SDK (with its signing key and the signature of the order as
 * issued) or through the server's own channel (no key). Credited once, when paid.
 */
public final class PayOrder {
	public final String no;
	public final User user;
	public final BigDecimal amount;
	final String key;
	final String sign;
	public boolean credited;

	PayOrder(String no, User user, BigDecimal amount, String key, String sign) {
		this.no = no;
		this.user = user;
		this.amount = amount;
		this.key = key;
		this.sign = sign;
	}
}
