// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * How the stand-in writes amounts, rates, times and names in its answers.
 */
final class Format {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private Format() {
	}

	/** Two decimals, e.g. "1000.00". */
	static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** A rate without trailing zeros, e.g. "12" or "12.5". */
	static String rate(BigDecimal rate) {
		return rate.stripTrailingZeros().toPlainString();
	}

	/** "yyyy-MM-dd HH:mm:ss". */
	static String time(LocalDateTime time) {
		return time.format(TIME);
	}

	/** "yyyy-MM-dd". */
	static String day(LocalDate day) {
		return day.toString();
	}

	/** A user name as others see it: the middle of the mobile hidden, e.g. "139****0001". */
	static String masked(User user) {
		String name = user.uname;
		return name.length() < 8 ? name : name.substring(0, 3) + "****" + name.substring(name.length() - 4);
	}
}
