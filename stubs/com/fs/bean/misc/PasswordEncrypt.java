// Stands in for the absent in-house framework (com.fs.bean.misc): written from the project's callers.
package com.fs.bean.misc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way password encoding: SHA-256 of the UTF-8 text, as lowercase hex.
 */
public class PasswordEncrypt {

	public String encrypt(String plain) {
		if (plain == null) return null;
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) hex.append(String.format("%02x", b));
		return hex.toString();
	}
}
