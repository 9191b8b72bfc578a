// The lending server's stand-in for tests and the start runner; the real server can't be had.
package com.brataza.server;

/**
 * One path's work: reads the call's form fields and answers.
 */
interface Handler {
	Reply handle(Call call);
}
