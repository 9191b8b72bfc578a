// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

/**
 * A bank card bound to a user.
 */
public final class BoundCard {
	public String bankId;
	public String bankName;
	public String cardNo;
	public String branch;
	public String province;
	public String city;
}
