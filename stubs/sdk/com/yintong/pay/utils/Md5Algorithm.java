/*
 * Stand-in for the LianLian pay SDK's MD5 signer (no registry serves it): Md5Algorithm, with the
 * members the app calls.
 */
package com.yintong.pay.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signature of a sign source: the lower-case hex MD5 of the UTF-8 bytes of src + "&key=" + key.
 */
public class Md5Algorithm {

	private static final Md5Algorithm INSTANCE = new Md5Algorithm();

	private Md5Algorithm() {
	}

	public static Md5Algorithm getInstance() {
		return INSTANCE;
	}

	public String sign(String src, String key) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest((src + "&key=" + key).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
