/*
 * Checks buildSignedParams. With true, it adds the stored token and a sign equal to the md5 of the
 * parts joined by "&", e.g. md5("a=1&b=2"). The returned map accepts new entries, and a later call
 * returns a fresh map: "amount", added to the first map, is absent from the second.
 */
package com.brataza.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brataza.app.prefs.AppPrefs;
import com.solvonia.frame.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

	@Test
	public void tokenOnlyWithTrueAndTheMapCanBeAddedTo() {
		AppPrefs.getInstance2().setToken("tok-9");

		Map<String, String> withToken = RequestSigner.getInstance().buildSignedParams(true, "a=1", "b=2");
		assertEquals("tok-9", withToken.get("token"));
		assertEquals(StringUtil.md5("a=1&b=2"), withToken.get("sign"));
		withToken.put("amount", "100");
		assertEquals("100", withToken.get("amount"));

		Map<String, String> anonymous = RequestSigner.getInstance().buildSignedParams(false, "a=1", "b=2");
		assertFalse(anonymous.containsKey("token"));
		assertFalse(anonymous.containsKey("amount"));
	}
}
